/*
 * Stand-in for the broadcaster's report server (Constants.BASEURL .../zhuanma/): a small file
 * server on 127.0.0.1 that answers GET or POST with the file that the last part of the path
 * names, from the folder it is given (the sample JSON files beside this one), or 404.
 */
package report;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ReportServer {
	private final HttpServer server;

	public ReportServer(final File dir) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	/** 对应 Constants.BASEURL */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/zhuanma/";
	}

	public void stop() {
		server.stop(0);
	}
}
