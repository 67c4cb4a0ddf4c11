/* Replacement for the TSPM-FileNet connector (a server), for runs and tests here: it serves the models in stubs/models and takes the posted event objects. */
package com.ibm.filenet.consecure.stubs;

import com.ibm.filenet.consecure.eventhandler.ConSecurePropertyException;
import com.ibm.filenet.consecure.eventhandler.ConSecurePropertyFile;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers .../ConSecureRedirectServlet on the host and port of TSPMAdapterForFilenet.ConnectorUrl:
 * GET ?data=model&application=NAME returns stubs/models/NAME.xsd (404 when there is none);
 * POST reads one serialized event object, prints it and keeps it in received.
 */
public class ConSecureConnector implements HttpHandler {

	public static final List received = Collections.synchronizedList(new ArrayList());

	public static HttpServer start() throws IOException, ConSecurePropertyException {
		URL url = new URL(ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetConnector.properties") //$NON-NLS-1$
				.getProperty("TSPMAdapterForFilenet.ConnectorUrl")); //$NON-NLS-1$
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath().substring(0, url.getPath().lastIndexOf('/') + 1) + "ConSecureRedirectServlet", new ConSecureConnector()); //$NON-NLS-1$
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] answer = new byte[0];
		int status = 200;
		String query = exchange.getRequestURI().getQuery();
		String modelQuery = "data=model&application="; //$NON-NLS-1$
		File model = null;
		if (query != null && query.startsWith(modelQuery))
			model = new File("stubs/models/" + query.substring(modelQuery.length()) + ".xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		if (exchange.getRequestMethod().equals("POST")) { //$NON-NLS-1$
			try {
				Object eventObject = new ObjectInputStream(exchange.getRequestBody()).readObject();
				System.out.println("Received: " + eventObject); //$NON-NLS-1$
				received.add(eventObject);
			} catch (ClassNotFoundException e) {
				status = 400;
			}
		} else if (model != null && model.isFile()) {
			answer = Files.readAllBytes(model.toPath());
		} else {
			status = 404;
		}
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start();
		System.out.println("Connector replacement listening on " + server.getAddress()); //$NON-NLS-1$
	}
}
