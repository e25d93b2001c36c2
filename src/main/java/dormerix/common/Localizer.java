/*
 * Loads text tables lazily from resources as UTF-8 properties files and caches each one by its
 * resource name. Every later lookup in a table that was already loaded reads only the map.
 */
package dormerix.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

import dormerix.system.ResourceStream;

/**
 * Text tables: plain ID=text resources, each loaded once.
 */
public final class Localizer
{
	//--------------------------------------------------------
	// Members
	//--------------------------------------------------------
	
	/** Loaded tables by resource name. */
	private final HashMap<String, Properties> tables = new HashMap<>();
	
	//--------------------------------------------------------
	// Public methods
	//--------------------------------------------------------
	
	/**
	 * An unknown id returns the id itself.
	 */
	public String get(final String table, final String id)
	{
		Properties texts = tables.get(table);
		if (texts == null)
		{
			texts = new Properties();
			// A missing resource or a read error still leaves an empty table in the cache, so each
			// table is tried once and every id in it then returns itself.
			try (InputStream input = ResourceStream.open(table))
			{
				// This is a null check, not a failure; try-with-resources skips close on a null
				// resource.
				if (input != null)
					texts.load(new InputStreamReader(input, StandardCharsets.UTF_8));
			}
			catch (IOException exception)
			{
				Log.log(16, "Text table " + table + " loading error");
			}
			tables.put(table, texts);
		}
		return texts.getProperty(id, id);
	}
}
