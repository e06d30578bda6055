package com.mivorio.dev11836.app11137.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import twitter4j.JSONArray;

/**
 * Stand-in server (stubs only): replaces the feed server and the Twitter API on 127.0.0.1.
 * GET serves files of the data folder; POST /oauth2/token issues app-only bearer tokens;
 * GET /1.1/statuses/user_timeline.json answers dataDir/timelines/<screen_name>.json, first count items.
 */
public final class StubServer implements HttpHandler
{
	private final File dataDir;
	private final HttpServer server;
	private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
	private final SecureRandom random = new SecureRandom();

	private StubServer(File dataDir, int port) throws IOException
	{
		this.dataDir = dataDir.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
	}

	public static StubServer start(File dataDir, int port) throws IOException
	{
		StubServer s = new StubServer(dataDir, port);
		s.server.start();
		return s;
	}

	public void stop()
	{
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod()) && path.equals("/oauth2/token")) token(ex);
			else if (path.equals("/1.1/statuses/user_timeline.json")) timeline(ex);
			else if ("GET".equals(ex.getRequestMethod())) file(ex, path);
			else send(ex, 405, "text/plain", "method not allowed");
		}
		catch (Exception e)
		{
			send(ex, 500, "text/plain", String.valueOf(e));
		}
		finally
		{
			ex.close();
		}
	}

	/**
	 * Accepts any Basic key:secret pair whose parts are both non-empty, provided a
	 * client_credentials grant is present, and mints a new random token on each call, all valid
	 * until stop. Twitter checks the credentials, and returns the same bearer token on repeated
	 * requests from one app.
	 */
	private void token(HttpExchange ex) throws IOException
	{
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		String body = new String(readAll(ex.getRequestBody()), "UTF-8");
		boolean ok = false;
		if (auth != null && auth.startsWith("Basic "))
		{
			String pair = new String(java.util.Base64.getDecoder().decode(auth.substring(6).trim()), "UTF-8");
			int colon = pair.indexOf(':');
			ok = colon > 0 && colon < pair.length() - 1
				&& ("&" + body + "&").contains("&grant_type=client_credentials&");
		}
		if (!ok)
		{
			send(ex, 403, "application/json",
				"{\"errors\":[{\"code\":99,\"message\":\"Unable to verify your credentials\"}]}");
			return;
		}
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder t = new StringBuilder();
		for (byte x : b) t.append(String.format("%02x", x & 0xff));
		tokens.add(t.toString());
		send(ex, 200, "application/json", "{\"token_type\":\"bearer\",\"access_token\":\"" + t + "\"}");
	}

	private void timeline(HttpExchange ex) throws Exception
	{
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7).trim()))
		{
			send(ex, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			return;
		}
		String name = null;
		int count = 20;
		String query = ex.getRequestURI().getRawQuery();
		if (query != null)
		{
			for (String p : query.split("&"))
			{
				int eq = p.indexOf('=');
				if (eq < 0) continue;
				String k = p.substring(0, eq), v = URLDecoder.decode(p.substring(eq + 1), "UTF-8");
				if (k.equals("screen_name")) name = v;
				else if (k.equals("count")) count = Integer.parseInt(v);
			}
		}
		File f = name == null ? null : inside(new File(new File(dataDir, "timelines"), name + ".json"));
		if (f == null || !f.isFile())
		{
			send(ex, 404, "application/json", "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
			return;
		}
		JSONArray all = new JSONArray(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		JSONArray out = new JSONArray();
		// count has no upper limit here, while Twitter caps it at 200.
		for (int i = 0; i < all.length() && i < count; i++) out.put(all.get(i));
		send(ex, 200, "application/json", out.toString());
	}

	private void file(HttpExchange ex, String path) throws IOException
	{
		File f = inside(new File(dataDir, path));
		if (f == null || !f.isFile())
		{
			send(ex, 404, "text/plain", "not found");
			return;
		}
		String type = "application/octet-stream";
		if (path.endsWith(".xml")) type = "application/xml";
		else if (path.endsWith(".png")) type = "image/png";
		else if (path.endsWith(".json")) type = "application/json";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	/** The canonical file, or null when it lies outside the data folder. */
	private File inside(File f) throws IOException
	{
		File c = f.getCanonicalFile();
		return c.getPath().startsWith(dataDir.getPath() + File.separator) ? c : null;
	}

	private static void send(HttpExchange ex, int code, String type, String body) throws IOException
	{
		send(ex, code, type, body.getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
