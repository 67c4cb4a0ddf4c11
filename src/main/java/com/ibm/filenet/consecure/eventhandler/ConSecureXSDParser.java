/*
 * Loads an XML Schema with Eclipse EMF/XSD and lists element declarations from it.
 * loadSchemaUsingResourceSet registers the XSD resource factory for the .xsd extension and loads
 * the URL into a new resource set. It returns the schema of the first XSD resource found there, or
 * null if there is none. globalElementList filters the schema's element declarations by target
 * namespace. The two localElementList overloads walk a complex type's content model, recursing
 * through nested groups to collect element declarations in the order they appear.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.xml.sax.SAXException;

public class ConSecureXSDParser {
	
	public XSDSchema loadSchemaUsingResourceSet(String schemaURL) throws
	                                                              ParserConfigurationException,
	                                                              SAXException,
	                                                              IOException,
	                                                              XPathExpressionException {
	
		// This writes to the global registry, so the mapping applies to every resource set in the
		// JVM. It is registered again on each call.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xsd",
		                                                                  new XSDResourceFactoryImpl());
		ResourceSet resourceSet = new ResourceSetImpl();
		// Asks the loader to record where each schema component sits in the source file.
		resourceSet.getLoadOptions().put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
		// The loop below overwrites this variable. Loading can pull imported or included schemas
		// into the set, and the first XSD resource in the set is the one returned.
		XSDResourceImpl xsdSchemaResource = (XSDResourceImpl) resourceSet.getResource(URI.createURI(schemaURL),
		                                                                              true);
		
		Iterator resources = resourceSet.getResources().iterator();
		
		while (resources.hasNext()) {
			Resource resource = (Resource) resources.next();
			
			if (resource instanceof XSDResourceImpl) {
				xsdSchemaResource = (XSDResourceImpl) resource;
				ConSecureLogger.debug(ConSecureXSDParser.class.getName(), "Schema Name : " + xsdSchemaResource.getSchema().getTargetNamespace());
				
				return xsdSchemaResource.getSchema();
			}
		}
		
		return null;
		
	}
	
	/**
	 * @param schema
	 * @param targetNameSpace
	 * @return elementList
	 */
	public ArrayList globalElementList(XSDSchema schema, String targetNameSpace) {
	
		ArrayList elementList = new ArrayList();
		
		EList elements = schema.getSchema().getElementDeclarations();
		
		Iterator iter = elements.iterator();
		
		while (iter.hasNext()) {
		
			XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
			
			// Declarations from imported schemas can appear in this list, so each one is checked
			// against the wanted namespace. The comparison ignores case.
			if (element.getSchema().getTargetNamespace().equalsIgnoreCase(targetNameSpace)) {
				elementList.add(element);
			}
		
		}
		
		return elementList;
		
	}
	
	/**
	 * @param xsdTypeDefinition
	 * @return elementList
	 */
	public ArrayList localElementList(XSDTypeDefinition xsdTypeDefinition) {
	
		ArrayList elementList = new ArrayList();
		
		// A type that is not complex, such as a simple type, skips this block and gets an empty
		// list.
		if (xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
		
			XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition) xsdTypeDefinition;
			
			// Empty and simple content hold no child elements, so the list stays empty.
			// Element-only and mixed content carry a particle, and its term is walked.
			switch (xsdComplexTypeDefinition.getContentTypeCategory().getValue()) {
			
				case XSDContentTypeCategory.EMPTY:
					break;
					
				case XSDContentTypeCategory.SIMPLE:
					break;
					
				case XSDContentTypeCategory.ELEMENT_ONLY:
				case XSDContentTypeCategory.MIXED:
					XSDParticle xsdParticle = (XSDParticle) xsdComplexTypeDefinition.getContentType();
					XSDTerm xsdTerm = xsdParticle.getTerm();
					
					// Only a model group term yields elements. A single element or wildcard term
					// leaves the list empty.
					if (xsdTerm instanceof XSDModelGroup) {
					
						XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdTerm;
		
						elementList = localElementList(xsdModelGroup);
					
					} else if (xsdTerm instanceof XSDElementDeclaration) {
					
					} else if (xsdTerm instanceof XSDWildcard) {
					}
					
					break;
			}
		
		}
		
		return elementList;
		
	}
	
	/**
	 * @param xsdModelGroup
	 * @return elementList
	 */
	public ArrayList localElementList(XSDModelGroup xsdModelGroup) {
	
		ArrayList elementList = new ArrayList();
		
		EList childParticle = xsdModelGroup.getParticles();
		
		Iterator xsdParticleIterator = childParticle.iterator();
		
		while (xsdParticleIterator.hasNext()) {
		
			XSDParticle childXSDParticle = (XSDParticle) xsdParticleIterator.next();
			
			XSDTerm xsdTerm = childXSDParticle.getTerm();
			
			// Nested groups are flattened by recursion. For example, sequence(a, choice(b, c), d)
			// yields [a, b, c, d]. Wildcard terms are skipped.
			if (xsdTerm instanceof XSDModelGroup) {
			
				elementList.addAll(localElementList((XSDModelGroup) xsdTerm));
			
			} else if (xsdTerm instanceof XSDElementDeclaration) {
			
				elementList.add(xsdTerm);
			}
			
		}
		
		return elementList;
		
	}
}
