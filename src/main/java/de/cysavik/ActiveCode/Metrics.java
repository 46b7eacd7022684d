package de.cysavik.ActiveCode;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.bukkit.plugin.java.JavaPlugin;

/*
 * Reports the plug-in's name and version from plugin.yml to the metrics server:
 * a POST to <metrics.url><name>, metrics.url being a system property.
 */
public class Metrics
{
	
	private final JavaPlugin plugin;
	
	public Metrics(JavaPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	// Sends one report; throws IOException when the metrics server cant be reached
	public void start() throws IOException
	{
		// Encoded once for use in both the URL path and the form body, so a name with spaces or &
		// stays one value.
		String name = URLEncoder.encode(plugin.getDescription().getName(), "UTF-8");
		String version = URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8");
		URL url = new URL(System.getProperty("metrics.url", "http://report.mcstats.org/plugin/") + name);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setDoOutput(true);
		try(OutputStream out = connection.getOutputStream())
		{
			out.write(("name=" + name + "&version=" + version).getBytes("UTF-8"));
		}
		// Asking for the response code completes the exchange. The status itself is not checked,
		// so only a connection failure throws.
		connection.getResponseCode();
		connection.disconnect();
	}
}
