/*
 * Posts a ConSecureEventObject to a servlet using Java serialization over HTTP. sendEventObject
 * checks that the object is Serializable, delegates to send, and then logs success. send reads the
 * connector URL from a properties file and swaps its trailing servlet name for
 * ConSecureRedirectServlet. It then writes the object as the request body and opens the response.
 * URL and network errors reach callers as ConSecureEventHandlerHTTPException, and property-file
 * errors as ConSecurePropertyException.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Properties;

public class ConSecureHTTPConnection {
	
	/**
	 * @param eventObject
	 * @throws ConSecureEventHandlerHTTPException
	 * @throws ConSecurePropertyException
	 */
	public void sendEventObject(ConSecureEventObject eventObject) throws ConSecureEventHandlerHTTPException, ConSecurePropertyException {
	
		boolean isSerializableObject = eventObject instanceof Serializable;
		// Only Serializable objects can go through ObjectOutputStream, so any other object is
		// rejected before a connection is opened.
		if (isSerializableObject) {
			send(eventObject);
		} else {
			throw new ConSecureEventHandlerHTTPException("The sending object is not Serialized");
		}
		
		ConSecureLogger.info(ConSecureHTTPConnection.class.getName(), "Sucessfully sent the ConSecureEventObject to TSPM-FileNet Connection Servlet");
	}
	
	/**
	 * @param eventObject
	 * @throws ConSecureEventHandlerHTTPException
	 * @throws ConSecurePropertyException
	 */
	public void send(ConSecureEventObject eventObject) throws ConSecureEventHandlerHTTPException, ConSecurePropertyException {
	
		try {
		
			Properties property = ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetConnector.properties"); //$NON-NLS-1$
		
			String value = property.getProperty("TSPMAdapterForFilenet.ConnectorUrl"); //$NON-NLS-1$
		
			// Triming TSPMAdapterConnectorServlet from the URL
		
			String connectorUrl = value.substring(0, value.length() - "TSPMAdapterConnectorServlet".length());
		
			URL url = new URL(connectorUrl + "ConSecureRedirectServlet"); //$NON-NLS-1$
			ConSecureLogger.debug(ConSecureHTTPConnection.class.getName(), "trying to Connect..  " + url.toString());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		
			connection.setRequestMethod("POST"); //$NON-NLS-1$
			connection.setRequestProperty("Connection", "Keep-Alive"); //$NON-NLS-1$ //$NON-NLS-2$
			connection.setRequestProperty("Content-Type", "application/octet-stream"); //$NON-NLS-1$ //$NON-NLS-2$
		
			// The read timeout is 10000 ms (10 s). No connect timeout is set, so the platform
			// default applies.
			connection.setReadTimeout(10000);
		
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
		
			ObjectOutputStream outputStream = new ObjectOutputStream(connection.getOutputStream());
			outputStream.writeObject(eventObject);
		
			outputStream.flush();
			outputStream.close();
		
			// Asking for the input stream completes the request, and HTTP error statuses surface
			// here as IOException. The response body is closed without being read.
			BufferedReader cgiOutput = new BufferedReader(
			new InputStreamReader(connection.getInputStream()));
			cgiOutput.close();
		
		} catch (MalformedURLException e) {
			throw new ConSecureEventHandlerHTTPException("ConSecureEventObject is not send", e);
		} catch (ProtocolException e) {
			throw new ConSecureEventHandlerHTTPException("ConSecureEventObject is not send", e);
		} catch (IOException e) {
			throw new ConSecureEventHandlerHTTPException("ConSecureEventObject is not send", e);
		} catch (ConSecurePropertyException e) {
			// Rewraps the exception so the caller sees the property-file failure under a fixed
			// message, with the original as cause.
			throw new ConSecurePropertyException("Property file Exception", e);
		}
		
	}
	
}
