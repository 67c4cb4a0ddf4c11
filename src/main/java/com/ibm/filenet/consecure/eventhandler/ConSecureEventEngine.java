/*
 * Downloads XSD application models from the connector server into local files, then parses the
 * configured model and builds a map from element names to lists of event descriptors. A lazily
 * created single instance keeps that map and a populated flag, and getHashMap builds the map on
 * first use and returns the cached copy afterwards. populateHashMap downloads "Filenet.xsd" and
 * then the configured model before the parser loads the model. Elements in the model's own
 * namespace with a property type feed a PropertyChangeEvent entry, and elements named Name from
 * other namespaces feed a MetaDataChangeEvent entry.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.xml.sax.SAXException;

/****************************************************************************
 * This class is responsible for read application model and build the in memory HashMap to store Entity information
 *  
 *****************************************************************************/

public class ConSecureEventEngine {
	/**
	 * Cache returned by getHashMap; it is replaced wholesale by the map that populateHashMap
	 * builds.
	 */
	private HashMap filterHashMap = new HashMap();
	private static ConSecureEventEngine _instance;
	private ConSecureXSDParser xsdParser = null;
	private File file;
	/**
	 * Becomes true only after a complete build, so getHashMap keeps rebuilding until one succeeds.
	 */
	private boolean isPopulated = false;

	private ConSecureEventEngine() {
		xsdParser = new ConSecureXSDParser();
	}

	/**
	 * The first call creates the instance; every later call returns that same object.
	 */
	public static ConSecureEventEngine getConSecureEventEngineObject() {
		if (_instance == null)
			_instance = new ConSecureEventEngine();
		return _instance;
	}

	/****************************************************************************
	 * This method is responsible to provide HashMap object which has Keys and
	 * its corresponding Values from Application model file.
	 ***************************************************************************/
	public HashMap getHashMap() throws ConSecureHashMapPopulateException {
		// A failed build throws before isPopulated is set, so the next call tries the whole
		// download and parse again.
		if (!isPopulated) {
			filterHashMap = populateHashMap();
		}
		return filterHashMap;
	}

	/****************************************************************************
	 * This method is responsible for downloading the XSD files from the connector
	 * server and saves them in local directory.
	 * 
	 * @throws ConSecurePropertyException
	 *             - is the property file exception
	 ***************************************************************************/
	public void getApplicationModel(String filename) throws ConSecureEventHandlerHTTPException,
			ConSecurePropertyException {
		try {
			Properties properties = ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetConnector.properties");
			file = new File(filename);
			// The ".xsd" part is dropped to form the application name, e.g. "Report.xsd" gives
			// ["Report"], so application=Report; a name without that suffix is used whole.
			String[] name = filename.split(".xsd");
			// Creates an empty file only if none exists; the FileWriter below truncates any
			// existing content anyway.
			file.createNewFile();
			String connectorUrl = properties.getProperty("TSPMAdapterForFilenet.ConnectorUrl");
			// The configured URL must end with the connector servlet's name; stripping it leaves
			// the base path where ConSecureRedirectServlet is addressed. A shorter value throws
			// StringIndexOutOfBoundsException, and a missing property throws NullPointerException,
			// neither caught here.
			connectorUrl = connectorUrl.substring(0, connectorUrl.length()
					- "TSPMAdapterConnectorServlet".length());
			URL url = new URL(connectorUrl + "ConSecureRedirectServlet?data=model&application=" + name[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			// The request is sent here; an error HTTP status surfaces as an IOException and is
			// reported as the HTTP exception below.
			InputStream is = connection.getInputStream();
			BufferedInputStream bufIn = new BufferedInputStream(is);
			FileWriter fstream = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(fstream);
			// Copies the response one byte at a time until read returns -1 at end of stream.
			while (true) {
				int data = bufIn.read();
				if (data == -1)
					break;
				out.write((char) data);
			}
			// Closing flushes the buffered writer; without it the file could stay empty or
			// partial.
			out.close();
		} catch (MalformedURLException e) {
			// MalformedURLException is a subclass of IOException, so this clause must stay ahead
			// of the IOException one.
			throw new ConSecureEventHandlerHTTPException("Application model Url is not found", e);
		} catch (IOException e) {
			throw new ConSecureEventHandlerHTTPException("Error occurs While creating the Schema file" , e);
		} catch (ConSecurePropertyException e) {
			throw new ConSecurePropertyException("Property File Exception", e);
		}
	}

	/****************************************************************************
	 * This method is responsible for reading XSD files from application model and
	 * populates the HashMap based on custom events like Meta Data change event
	 * and property change event. Through this HashMap only the events are
	 * processed.
	 * 
	 * @throws ConSecureHashMapPopulateException
	 *             if the HashMap cannot be populated
	 ***************************************************************************/
	public HashMap populateHashMap() throws ConSecureHashMapPopulateException {
		ArrayList localElementList = null;
		String filename = null;
		// A fresh map is built on each call: global element name to its list of
		// ConSecureEventProperty, plus choicePropertyType element names to a one-entry
		// MetaDataChangeEvent list.
		HashMap filterMap = new HashMap();
		XSDSchema schema = null;
		try {
			Properties properties = ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetConnector.properties");
			filename = properties.getProperty("TSPMAdapterForFilenet.ApplicationModelFileName");
			// A missing property makes this line throw NullPointerException, which the final catch
			// wraps like the empty-name case.
			if (filename.equalsIgnoreCase(""))
			{
				isPopulated = false;
				throw new Exception("Model FileName is not Populated in Properties file");
			}
			// Both downloads finish before the schema is loaded below.
			getApplicationModel("Filenet.xsd");
			getApplicationModel(filename);
			ConSecureLogger.debug(ConSecureEventEngine.class.getName(), filename);
			ConSecureLogger.debug(ConSecureEventEngine.class.getName(),
					"Adding keys and Values into FilterHashMap from Application Data model");

			schema = xsdParser.loadSchemaUsingResourceSet(filename);
			if(schema==null)
				throw new ConSecureHashMapPopulateException("There is no Schema is defined in Application data model");
			ArrayList globalElementList = xsdParser.globalElementList(schema, schema.getTargetNamespace());
			Iterator iter = globalElementList.iterator();
			while (iter.hasNext()) {
				XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
				ConSecureLogger.debug(ConSecureEventEngine.class.getName(), "Global Element Name :" + element.getName()
						+ "Element Type : " + element.getType().getName());
				// Collects the child element declarations of this global element's type
				// definition.
				localElementList = xsdParser.localElementList(element.getTypeDefinition());
				// One list per global element; it holds at most one PropertyChangeEvent and one
				// MetaDataChangeEvent descriptor.
				List list = new ArrayList();
				Iterator localIter = localElementList.iterator();
				while (localIter.hasNext()) {
					XSDElementDeclaration localElement = (XSDElementDeclaration) localIter.next();
					boolean isEventFind = false;
					if (localElement.getSchema().getTargetNamespace().equalsIgnoreCase(schema.getTargetNamespace())) {
						if (localElement.getType().getName().equalsIgnoreCase("propertyType")
								|| localElement.getType().getName().equalsIgnoreCase("choicePropertyType")) {
							// A choice property is both added to the PropertyChangeEvent entry
							// below and keyed by its own name in the shared map; a later put under
							// the same name replaces it.
							if (localElement.getType().getName().equalsIgnoreCase("choicePropertyType")) {
								ArrayList choiceEventList = new ArrayList();
								ConSecureEventProperty csep = new ConSecureEventProperty();
								csep.setEventName("MetaDataChangeEvent");
								choiceEventList.add(csep);
								ConSecureLogger
										.debug(ConSecureEventEngine.class.getName(), "Adding key : "
												+ localElement.getName() + " Value : " + choiceEventList + "into HashMap");
								filterMap.put(localElement.getName(), choiceEventList);
							}

							// Reuses an existing PropertyChangeEvent descriptor so all property
							// names gather in one entry. Example: children Title (propertyType)
							// and Status (choicePropertyType) give one descriptor with [Title,
							// Status], plus the key Status mapped to [MetaDataChangeEvent].
							int i = 0;
							for (i = 0; i < list.size(); i++) {
								if (((ConSecureEventProperty) list.get(i)).getEventName().equalsIgnoreCase(
										"PropertyChangeEvent")) {
									isEventFind = true;
									break;
								}
							}
							if (isEventFind)
								((ConSecureEventProperty) list.get(i)).addPropertyNametoList(localElement.getName());
							else {
								ConSecureEventProperty csep = new ConSecureEventProperty();
								csep.setEventName("PropertyChangeEvent");
								csep.addPropertyNametoList(localElement.getName());
								list.add(csep);
							}
						}
					} else if (!localElement.getSchema().getTargetNamespace().equalsIgnoreCase(schema.getTargetNamespace())) {
						// Only a child called Name from a namespace other than the model's yields
						// a metadata event.
						if (localElement.getName().equalsIgnoreCase("Name")) {
							int i = 0;
							for (i = 0; i < list.size(); i++) {
								if (((ConSecureEventProperty) list.get(i)).getEventName().equalsIgnoreCase(
										"MetaDataChangeEvent")) {
									isEventFind = true;
									break;
								}
							}
							if (isEventFind)
								((ConSecureEventProperty) list.get(i)).addPropertyNametoList(localElement.getName());
							else {
								ConSecureEventProperty csep = new ConSecureEventProperty();
								csep.setEventName("MetaDataChangeEvent");
								// The first such match records the property as "FolderName"; any
								// later match in the same type appends "Name" to that descriptor.
								csep.addPropertyNametoList("FolderName");
								list.add(csep);
							}
						}
					}
				}
				ConSecureLogger.debug(ConSecureEventEngine.class.getName(), "Adding key : " + element.getName()
						+ " Value : " + list + "into HashMap");
				// A global element whose name is already a key replaces the earlier list.
				filterMap.put(element.getName(), list);
			}
			// Reached only after every global element is processed, so a partial build never marks
			// the map as populated.
			isPopulated = true;
			ConSecureLogger.info(ConSecureEventEngine.class.getName(),"Populated HashMap Keys and Values" );
			ConSecureLogger.info(ConSecureEventEngine.class.getName(), filterMap.toString());
		} catch (XPathExpressionException e) {
			throw new ConSecureHashMapPopulateException("HashMap is not Populate", e);
		} catch (ParserConfigurationException e) {
			throw new ConSecureHashMapPopulateException("HashMap is not Populate", e);
		} catch (SAXException e) {
			throw new ConSecureHashMapPopulateException("HashMap is not Populate", e);
		} catch (IOException e) {
			throw new ConSecureHashMapPopulateException("HashMap is not Populate", e);
		} catch(Exception e)
		{
			// Wraps every other exception from the try block, including the empty-name check and
			// unchecked errors from the downloads or parsing.
			throw new ConSecureHashMapPopulateException("HashMap is not Populate", e);
		}
		return filterMap;
	}

}
