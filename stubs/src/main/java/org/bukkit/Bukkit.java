/* Stand-in for Bukkit's Bukkit class (stubs/, not Bukkit's code): the server's logger, printed on standard output. */
package org.bukkit;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class Bukkit {
	private static final Logger LOGGER = Logger.getLogger("Minecraft");

	static {
		LOGGER.setUseParentHandlers(false);
		LOGGER.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public static Logger getLogger() {
		return LOGGER;
	}
}
