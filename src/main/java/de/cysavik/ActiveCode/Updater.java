package de.cysavik.ActiveCode;

import java.io.File;
import java.net.URLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.java.JavaPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Checks the project's file feed, <updater.url><slug>/files.rss (updater.url being a system property):
 * the version at the end of its newest item's title against the version in plugin.yml.
 */
public class Updater
{
	
	public enum UpdateType
	{
		NO_DOWNLOAD
	}
	
	public enum UpdateResult
	{
		UPDATE_AVAILABLE, NO_UPDATE, FAIL
	}
	
	private UpdateResult result;
	
	// NO_DOWNLOAD only checks, so nothing is downloaded to file; announce is not used either
	public Updater(JavaPlugin plugin, String slug, File file, UpdateType type, boolean announce)
	{
		try
		{
			URLConnection connection = new URL(System.getProperty("updater.url", "https://dev.bukkit.org/server-mods/") + slug + "/files.rss").openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Only the feed itself is read: no DTD or entity outside it is loaded
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document feed = factory.newDocumentBuilder().parse(connection.getInputStream());
			Element newest = (Element) feed.getElementsByTagName("item").item(0);
			// The version is the run of dot-separated digits that ends the title: "ActiveCode
			// v1.0.1" gives "1.0.1". A title without such an ending gives FAIL.
			Matcher version = Pattern.compile("\\d+(\\.\\d+)*$").matcher(newest.getElementsByTagName("title").item(0).getTextContent().trim());
			if(!version.find())
			{
				result = UpdateResult.FAIL;
			}
			else if(compareVersions(version.group(), plugin.getDescription().getVersion()) > 0)
			{
				result = UpdateResult.UPDATE_AVAILABLE;
			}
			else
			{
				result = UpdateResult.NO_UPDATE;
			}
		}
		catch(Exception e)
		{
			// The feed cant be read, or has no item with a title
			result = UpdateResult.FAIL;
		}
	}
	
	public UpdateResult getResult()
	{
		// Never null once the constructor has returned, since every path sets it.
		return result;
	}
	
	// Compares part by part as numbers; a missing part counts as 0
	private int compareVersions(String a, String b)
	{
		String[] partsA = a.split("\\.");
		String[] partsB = b.split("\\.");
		// "1.0" and "1.0.0" compare equal, and "1.0.1" is newer than "1.0".
		for(int i = 0; i < Math.max(partsA.length, partsB.length); i++)
		{
			// Parts from the feed are always digits. A non-numeric or int-overflowing part of the
			// plugin.yml version throws NumberFormatException, which ends in FAIL.
			int compared = Integer.compare(i < partsA.length ? Integer.parseInt(partsA[i]) : 0, i < partsB.length ? Integer.parseInt(partsB[i]) : 0);
			if(compared != 0)
			{
				return compared;
			}
		}
		return 0;
	}
}
