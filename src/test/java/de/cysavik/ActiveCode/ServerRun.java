/*
 * Gives each test a temporary folder with the built jar in plugins and a local HTTP server on a
 * free port, and points updater.url and metrics.url at it; the feed is built from feedTitle and
 * feedDoctype on each request. run starts the Server from stubs, feeds it the steps as console
 * lines and captures standard output, which codes() and the config helpers let tests inspect.
 */
package de.cysavik.ActiveCode;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/** Runs the stand-in server in a new folder with target/ActiveCode.jar in its plugins, fed console lines; metrics.url and
 * updater.url point at a local HTTP server that serves the file feed and takes the metrics report. */
public abstract class ServerRun {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Read on each feed request, so a test may change them between runs.
	 */
	protected String feedTitle = "ActiveCode v1.0", feedDoctype = "";
	/**
	 * The last metrics request, as method, URI and first body line.
	 */
	protected String report;
	private HttpServer web;
	private ByteArrayOutputStream output;

	@Before
	public void startWeb() throws IOException {
		web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		web.createContext("/activecode/files.rss", exchange -> answer(exchange, feedDoctype + "<rss><channel><item><title>" + feedTitle + "</title></item></channel></rss>"));
		web.createContext("/plugin/", exchange -> {
			report = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new Scanner(exchange.getRequestBody(), "UTF-8").nextLine();
			answer(exchange, "OK");
		});
		web.start();
		String url = "http://localhost:" + web.getAddress().getPort() + "/";
		// These properties are JVM-wide; setting them before every test undoes a test that pointed
		// them elsewhere.
		System.setProperty("updater.url", url);
		System.setProperty("metrics.url", url + "plugin/");
		// Files.copy throws when target/ActiveCode.jar has not been built.
		Files.copy(Paths.get("target/ActiveCode.jar"), folder.newFolder("plugins").toPath().resolve("ActiveCode.jar"));
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	@After
	public void stopWeb() {
		web.stop(0);
	}

	/** Starts the server, types each step (a line, or a Supplier of one, asked when its turn comes), then stop;
	 * answers what the server printed. */
	protected String run(Object... steps) throws Exception {
		Iterator<Object> next = Arrays.asList(steps).iterator();
		BufferedReader console = new BufferedReader(new StringReader("")) {
			public String readLine() {
				// Once the steps are used up, every read answers stop; a Supplier is called only
				// when its line is read, so it sees the output and files of that moment.
				Object step = next.hasNext() ? next.next() : "stop";
				return step instanceof Supplier ? (String) ((Supplier<?>) step).get() : (String) step;
			}
		};
		PrintStream stdout = System.out;
		// A fresh buffer for each run, so output() and codes() see only the last run.
		output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true, "UTF-8"));
		try {
			new Server().run(new File(folder.getRoot(), "plugins"), console);
		} finally {
			// Restored in finally, so it comes back even when the server throws.
			System.setOut(stdout);
		}
		stdout.print(output());
		return output();
	}

	private String output() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The codes shown so far in the last run, by generate and list. */
	protected List<String> codes() {
		List<String> codes = new ArrayList<>();
		// In multi-line mode: § and a, then letters and digits up to the line end, so "§aX7k2"
		// counts while "§aPlayer blocked" or "§aActivation successfully!" do not.
		Matcher code = Pattern.compile("(?m)\u00A7a([A-Za-z0-9]+)$").matcher(output());
		while (code.find()) codes.add(code.group(1));
		return codes;
	}

	private Path config() {
		return new File(folder.getRoot(), "plugins/ActiveCode/config.yml").toPath();
	}

	protected String getConfig() {
		try {
			return new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected void setConfig(String yaml) {
		try {
			// Creating the folder lets a test write config.yml before the plug-in's first start.
			Files.createDirectories(config().getParent());
			Files.write(config(), yaml.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
