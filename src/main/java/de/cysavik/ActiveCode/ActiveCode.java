/*
 * Holds players on a Bukkit server back until they redeem a one-time activation code. Generated
 * codes are stored in an activeCodes table. Redeeming a code moves it into activePlayer, and
 * redeemed player names are cached in playerlist, which the event handlers check together with the
 * disallow flags. onEnable must read SaveType before connectDatabase and must call loadSettings,
 * which clears the cache, before loadActivePlayers refills it. The /activate command dispatches on
 * its first argument, and every storage step picks MySQL or SQLite by comparing SaveType.
 */
package de.cysavik.ActiveCode;

import java.io.IOException;
import java.security.SecureRandom;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import lib.cysavik.sql.MySQL;
import lib.cysavik.sql.SQLite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ActiveCode extends JavaPlugin implements Listener
{
	
	private Logger log = Bukkit.getLogger();
	/**
	 * Shared by every storage method; only "mysql" and "sqlite" are handled, and any other value
	 * makes each storage branch log a warning and do nothing.
	 */
	private static String SaveType;
	/**
	 * Cache of activated player names, checked with exact, case-sensitive contains; it is filled
	 * from activePlayer, appended on activation and shrunk on block.
	 */
	public ArrayList<String> playerlist = new ArrayList<String>();
	/*
	 * #LowerCase = allows letters small a-z
	 * #UpperCase = allows letters big a-z
	 * #Numeric = allows numbers 0-9
	 */
	private static boolean useLowerCase, useUpperCase, useNumeric;
	/**
	 * Number of characters drawn per generated code; zero or less yields an empty code string.
	 */
	private static int CodeLength;
	/**
	 * The three disallow flags drive the event handlers; enableUpdater decides whether
	 * checkUpdates contacts the updater at all.
	 */
	private static boolean disallowMovement, disallowChat, disallowBlockBreak, enableUpdater;
	
	private MySQL mysql;
	private SQLite sqlite;
	
	/**
	 * Picks each code character, so codes are not predictable from earlier ones.
	 */
	private final SecureRandom codeRandom = new SecureRandom();
	
	/**
	 * Listeners are registered first, but the cache stays empty until loadActivePlayers runs, so
	 * during startup every player counts as not activated.
	 */
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);
		loadConfig();
		loadPreSettings();
		connectDatabase();
		loadSettings();
		try
		{
			loadActivePlayers();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
        // A Metrics failure is only printed, and startup continues.
        try
        {
            Metrics metrics = new Metrics(this);
            metrics.start();
        }
        catch (IOException e)
        {
        	System.out.println("[ActiveCode] Connection to Metrics failed!");
        }
		if(checkUpdates())
		{
			log.info("New Version found");
		}
		else
		{
			log.info("No new Version found");
		}
	}
	
	/**
	 * Closes whichever store the current SaveType names; the reload subcommand also calls this to
	 * drop the old store before switching types.
	 */
	public void onDisable()
	{
		if(SaveType.equals("mysql"))
		{
			if(mysql.isOpen())
			{
				mysql.close();
			}
		}
		else if(SaveType.equals("sqlite"))
		{
			sqlite.close();
		}
		else
		{
			log.warning("Unknown SaveType: " + SaveType);
			return;
		}
	}
	
	/**
	 * Every branch returns true, so Bukkit never shows its own usage text, and senders that are
	 * not players only get a console line.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args)
	{
		if(sender instanceof Player)
		{
			Player player = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("activate"))
			{
				if(args.length == 0)
				{
					player.sendMessage(ChatColor.RED + "[ActiveCode] developed by plugindev on DevBukkit");
					return true;
				}
				
				// Redemption needs exactly two arguments, e.g. "/activate code Ab3xY9kQ2m"; a
				// database error is treated the same as an unknown code.
				if(args[0].equalsIgnoreCase("code"))
				{
					if(args.length != 2)
					{
						player.sendMessage(ChatColor.RED + "[ActiveCode] Please use /activate code CODE");
						return true;
					}
					boolean active;
					try
					{
						active = activatePlayer(player.getName(), args[1]);
					}
					catch (SQLException e)
					{
						active = false;
						e.printStackTrace();
					}
					
					if(active)
					{
						player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "Activation successfully!");
					}
					else
					{
						player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "Activation failed!");
					}
					return true;
				}
					
					// An optional count repeats generation, e.g. "/activate generate 3" stores and
					// sends three codes; a count of zero or less sends nothing.
					if(args[0].equalsIgnoreCase("generate"))
					{
						if(player.hasPermission("activecode.generate"))
						{
							String code;
							int runtime = 1;
							if(args.length >= 2)
							{
								try
								{
									runtime = Integer.parseInt(args[1]);
								}
								catch(NumberFormatException e)
								{
									player.sendMessage(ChatColor.RED + args[1] + " is not a Number!");
									return true;
								}
							}
							for(int count = 0; count < runtime; count++)
							{
								code = generateCode();
								player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + code);
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "[ActiveCode] No Permission");
						}
						return true;
					}
					
					// Reload compares the configured SaveType with the current one before
					// loadPreSettings overwrites it, so the old store can be closed and the new
					// one connected only when the type changed.
					if(args[0].equalsIgnoreCase("reload"))
					{
						if(player.hasPermission("activecode.reload"))
						{
							reloadConfig();
							// A missing key counts as "sqlite", the same default loadPreSettings
							// uses.
							boolean newSaveType = !getConfig().getString("SaveType", "sqlite").equals(SaveType);
							if(newSaveType)
							{
								onDisable();
							}
							loadPreSettings();
							if(newSaveType)
							{
								connectDatabase();
							}
							// loadSettings empties the cache, so loadActivePlayers below rebuilds
							// it from whichever store is now active.
							loadSettings();
							player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "Config reloaded...");
							try
							{
								loadActivePlayers();
							}
							catch (SQLException e)
							{
								e.printStackTrace();
							}
							// After the cache is rebuilt, the connection is closed and reopened
							// regardless of whether the type changed.
							boolean success = reconnectdb();
							if(success)
							{
								player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "Reconnect successfully");
							}
							else
							{
								player.sendMessage(ChatColor.RED + "[ActiveCode] Reconnect failed");
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "[ActiveCode] No Permission");
						}
						return true;
					}
					
					// Only names already in the cache can be blocked; the database row is deleted
					// first, and the cache entry is removed even when the delete throws, since the
					// exception is only printed.
					if(args[0].equalsIgnoreCase("block"))
					{
						if(player.hasPermission("activecode.block"))
						{
							if(args.length != 2)
							{
								player.sendMessage(ChatColor.RED + "[ActiveCode] Please use /activate block Player");
								return true;
							}
							if(!playerlist.contains(args[1]))
							{
								player.sendMessage(ChatColor.RED + "[ActiveCode] Player not activated!");
								return true;
							}
							
							if(SaveType.equals("mysql"))
							{
								try
								{
									mysql.query("DELETE FROM activePlayer WHERE Player='" + escapeSql(args[1]) + "'");
								}
								catch (SQLException e)
								{
									e.printStackTrace();
								}
							}
							else if(SaveType.equals("sqlite"))
							{
								try
								{
									sqlite.query("DELETE FROM activePlayer WHERE Player='" + escapeSql(args[1]) + "';");
								}
								catch (SQLException e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								log.warning("Unknown SaveType: " + SaveType);
								return true;
							}
							player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "Player blocked");
							// ArrayList.remove drops only the first matching entry.
							playerlist.remove(args[1]);
						}
						else
						{
							player.sendMessage(ChatColor.RED + "[ActiveCode] No Permission");
						}
						return true;
					}
					
					// Counts cache entries, not database rows.
					if(args[0].equalsIgnoreCase("info"))
					{
						player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + playerlist.size() + " activated Players on this Server");
						return true;
					}
					
					// Prints every code that has not been redeemed yet, one message per row.
					if(args[0].equalsIgnoreCase("list"))
					{
						if(player.hasPermission("activecode.list"))
						{
							if(SaveType.equalsIgnoreCase("mysql"))
							{
								try
								{
									ResultSet result = mysql.query("SELECT Code FROM activeCodes;");
									
									while(result.next())
									{
										player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + result.getString("Code"));
									}
									// Returns right after the last row; on an SQL error it falls
									// through to the shared return below.
									return true;
								}
								catch (SQLException e)
								{
									e.printStackTrace();
								}
							}
							else if(SaveType.equalsIgnoreCase("sqlite"))
							{
								try
								{
									ResultSet result = sqlite.query("SELECT Code FROM activeCodes;");
									while(result.next())
									{
										player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + result.getString("Code"));
									}
									return true;
								}
								catch (SQLException e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								log.warning("Unknown SaveType: " + SaveType);
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "[ActiveCode] No Permission");
						}
						return true;
					}
					
					// Reports the result of a fresh update check; with the updater disabled this
					// always answers that the newest version is in use.
					if(args[0].equalsIgnoreCase("update"))
					{
						if(player.hasPermission("activecode.update"))
						{
							if(checkUpdates())
							{
								player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "New Version found");
							}
							else
							{
								player.sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "You used already the newest Version");
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "[ActiveCode] No Permission");
						}
						return true;
					}
					
					// Any unknown subcommand gets the same credit line as a bare /activate.
					player.sendMessage(ChatColor.RED + "[ActiveCode] developed by plugindev on DevBukkit");
					return true;
				}
				
				player.sendMessage(ChatColor.RED + "[ActiveCode] developed by plugindev on DevBukkit");
				return true;
			}
		
			else
			{
				System.out.println("[ActiveCode] Commands are ingame only!");
				return true;
			}
		}
			
		
		/**
		 * Builds the store named by SaveType from the config, opens it and creates both tables if
		 * they are absent; for MySQL the tables are only created when opening succeeded.
		 */
		private void connectDatabase()
		{
			if(SaveType.equals("mysql"))
			{
				String Host = getConfig().getString("MySQL.Host", "localhost");
				int Port = getConfig().getInt("MySQL.Port", 3306);
				String Database = getConfig().getString("MySQL.Database");
				String Username = getConfig().getString("MySQL.Username");
				String Password = getConfig().getString("MySQL.Password");
				mysql = new MySQL(Host, Port, Database, Username, Password);
				mysql.open();
				if(mysql.isOpen())
				{
					log.info("Connected to MySQL-Server");
					try
					{
						// activeCodes holds unredeemed codes, and activePlayer pairs each
						// activated name (up to 40 chars) with the code it used.
						mysql.query("CREATE TABLE IF NOT EXISTS activeCodes(id INT(5) NOT NULL auto_increment, Code VARCHAR(100) NOT NULL, PRIMARY KEY(id))");
						mysql.query("CREATE TABLE IF NOT EXISTS activePlayer(id INT(5) NOT NULL auto_increment, Player VARCHAR(40) NOT NULL, Code VARCHAR(100) NOT NULL, PRIMARY KEY(id))");
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					log.warning("Cant connect to MySQL-Server");
				}
			}
			
			else if(SaveType.equals("sqlite"))
			{
				// The SQLite store is named "ActiveData" and lives in the plugin's data folder.
				sqlite = new SQLite(this.getDataFolder().getAbsolutePath(), "ActiveData");
				sqlite.open();
				try
				{
					sqlite.query("CREATE TABLE IF NOT EXISTS activeCodes(id INTEGER PRIMARY KEY AUTOINCREMENT, Code VARCHAR(100) NOT NULL);");
					sqlite.query("CREATE TABLE IF NOT EXISTS activePlayer(id INTEGER PRIMARY KEY AUTOINCREMENT, Player VARCHAR(40) NOT NULL, Code VARCHAR(100) NOT NULL);");
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}	
			}
			
			else
			{
				log.warning("Unknown SaveType: " + SaveType);
				return;
			}
		}
		
		/**
		 * Closes and reopens the current store; for SQLite success is reported without checking
		 * the connection.
		 */
		private boolean reconnectdb()
		{
			if(SaveType.equals("mysql"))
			{
				mysql.close();
				mysql.open();
				return mysql.isOpen();
			}
			else if(SaveType.equals("sqlite"))
			{
				sqlite.close();
				sqlite.open();
				return true;
			}
			else
			{
				log.warning("Cant connect to SQLite");
				return false;
			}
		}
		
		/**
		 * Builds the alphabet from the enabled character classes, draws CodeLength characters
		 * uniformly from it, inserts the code into activeCodes and returns it. For example, all
		 * three classes give 26+26+10 = 62 symbols, while only Numeric with length 10 gives ten
		 * random digits. Error texts are returned in place of a code and are sent to the player
		 * like one.
		 */
		private String generateCode()
		{
			String symbol = "";
			String genCode = "";
			int random;
			boolean isCorrect = true;
			
			if(useLowerCase)
			{
				symbol = symbol + "abcdefghijklmnopqrstuvwxyz";
			}
			if(useUpperCase)
			{
				symbol = symbol + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			}
			if(useNumeric)
			{
				symbol = symbol + "0123456789";
			}
			
			// This check must come before the loop, because nextInt(0) on an empty alphabet would
			// throw IllegalArgumentException.
			if(!useLowerCase && !useUpperCase && !useNumeric)
			{
				isCorrect = false;
				log.warning("No Symbols for Code-Generating allowed! Code cant be created!");
				return "Code cant be created!";
			}
			
			for(int count = 0; count < CodeLength; count++)
			{
				random = codeRandom.nextInt(symbol.length());
				genCode = genCode + symbol.charAt(random);
			}
			if(isCorrect)
			{
				if(SaveType.equals("mysql"))
				{
					try
					{
						// The MySQL connection is reopened if it dropped before the insert.
						if(!mysql.isOpen())
						{
							mysql.open();
						}
						mysql.query("INSERT INTO activeCodes(Code) VALUES('" + genCode + "')");
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
				else if(SaveType.equals("sqlite"))
				{
					try
					{
						sqlite.query("INSERT INTO activeCodes(Code) VALUES('" + genCode + "');");
					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					log.warning("Unknown SaveType: " + SaveType);
					return "Cant cant be created! Unknown SaveType!";	
				}
			}
			return genCode;
		}
		
		/**
		 * Registers every default, then copyDefaults plus saveConfig writes the missing keys to
		 * config.yml while keeping values already set.
		 */
		private void loadConfig()
		{
			getConfig().options().header("Available SaveTypes: sqlite, mysql");
			getConfig().addDefault("SaveType", "sqlite");
			getConfig().addDefault("MySQL.Host", "localhost");
			getConfig().addDefault("MySQL.Port", 3306);
			getConfig().addDefault("MySQL.Username", "");
			getConfig().addDefault("MySQL.Password", "");
			getConfig().addDefault("MySQL.Database", "");
			getConfig().addDefault("Code.Length", 10);
			getConfig().addDefault("Code.LowerCase", true);
			getConfig().addDefault("Code.UpperCase", true);
			getConfig().addDefault("Code.Numeric", true);
			getConfig().addDefault("NotActivatedPlayer.DisallowMovement", true);
			getConfig().addDefault("NotActivatedPlayer.DisallowChat", true);
			getConfig().addDefault("NotActivatedPlayer.DisallowBlockBreak", true);
			getConfig().addDefault("Updater", true);
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		
		/**
		 * An unrecognised value is kept after the warning, so later storage calls each hit their
		 * own unknown-type branch.
		 */
		private void loadPreSettings()
		{
			SaveType = getConfig().getString("SaveType", "sqlite");
			if(!(SaveType.equals("mysql")) && !(SaveType.equals("sqlite")))
			{
				log.warning("Unknown SaveType: " + SaveType);
			}
		}
		
		/**
		 * Rereads the code and restriction settings; clearing the cache here means a
		 * loadActivePlayers call must follow to restore it.
		 */
		private void loadSettings()
		{
			useLowerCase = getConfig().getBoolean("Code.LowerCase", true);
			useUpperCase = getConfig().getBoolean("Code.UpperCase", true);
			useNumeric = getConfig().getBoolean("Code.Numeric", true);
			CodeLength = getConfig().getInt("Code.Length", 10);
			disallowMovement = getConfig().getBoolean("NotActivatedPlayer.DisallowMovement", true);
			disallowChat = getConfig().getBoolean("NotActivatedPlayer.DisallowChat", true);
			disallowBlockBreak = getConfig().getBoolean("NotActivatedPlayer.DisallowBlockBreak", true);
			enableUpdater = getConfig().getBoolean("Updater");
			if(playerlist.size() != 0)
			{
				playerlist.clear();
			}
		}
		
		// Escapes a value for use inside a single-quoted SQL string literal
		private String escapeSql(String value)
		{
			// MySQL treats a backslash as an escape inside string literals, so backslashes are
			// doubled before quotes; e.g. a\'b becomes a\\''b.
			if(SaveType.equals("mysql"))
			{
				return value.replace("\\", "\\\\").replace("'", "''");
			}
			// SQLite only needs quotes doubled, e.g. O'Neil becomes O''Neil.
			return value.replace("'", "''");
		}
		
		/**
		 * The lookup uses COUNT(*) without GROUP BY, so it returns one row even when nothing
		 * matches, with a null Code; that null, not result.next(), is what marks an unknown code.
		 * On a match the code is deleted so it cannot be reused, the pairing is recorded, and the
		 * unescaped name is added to the cache.
		 */
		private boolean activatePlayer(String Playername, String Code) throws SQLException
		{
			String safeCode = escapeSql(Code);
			String safePlayername = escapeSql(Playername);
			if(SaveType.equals("mysql"))
			{
				ResultSet result = mysql.query("SELECT Code, COUNT(*) FROM activeCodes WHERE Code='" + safeCode + "'");
				if(result.next())
				{
					String foundCode = result.getString("Code");
					if(foundCode != null)
					{
						if(!mysql.isOpen())
						{
							mysql.open();
						}
						// Deletes every row carrying this code, so a code that was generated twice
						// is used up by one redemption.
						mysql.query("DELETE FROM activeCodes WHERE Code='" + safeCode + "'");
						mysql.query("INSERT INTO activePlayer(Player, Code) VALUES('" + safePlayername + "', '" + safeCode + "')");
						playerlist.add(Playername);
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			else if(SaveType.equals("sqlite"))
			{
				ResultSet result = sqlite.query("SELECT Code, COUNT(*) FROM activeCodes WHERE Code='" + safeCode + "';");
				if(result.next())
				{
					String foundCode = result.getString("Code");
					if(foundCode != null)
					{
						sqlite.query("DELETE FROM activeCodes WHERE Code='" + safeCode + "';");
						sqlite.query("INSERT INTO activePlayer(Player, Code) VALUES('" + safePlayername + "', '" + safeCode + "');");
						playerlist.add(Playername);
						return true;
					}
					else
					{
						return false;
					}
				}
				
			}
			else
			{
				log.warning("Unknown SaveType: " + SaveType);
				return false;
			}
			// Reached only when the lookup returned no row at all.
			return false;
		}
		
		/**
		 * During a move event the player's location is still the position before the move, so
		 * teleporting there puts a player who is not activated back in place.
		 */
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onPlayerMove(PlayerMoveEvent event)
		{
			if(!(playerlist.contains(event.getPlayer().getName())) && disallowMovement)
			{
				event.getPlayer().teleport(event.getPlayer().getLocation());
			}
		}
			
		/**
		 * Chat from players not in the cache is cancelled when disallowChat is set.
		 */
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onPlayerChat(PlayerChatEvent event)
		{
			if(!(playerlist.contains(event.getPlayer().getName())) && disallowChat)
			{
				event.setCancelled(true);
			}
		}
		
		/**
		 * Block breaking is cancelled for players not in the cache when disallowBlockBreak is set.
		 */
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onBlockBreak(BlockBreakEvent event)
		{
			if(!(playerlist.contains(event.getPlayer().getName())) && disallowBlockBreak)
			{
				event.setCancelled(true);
			}
		}
		
		/**
		 * Players not in the cache get activation instructions. checkUpdates runs before the
		 * permission test, so with the updater enabled it runs on every join.
		 */
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onPlayerJoin(PlayerJoinEvent event)
		{
			String playername = event.getPlayer().getName();
			if(!(playerlist.contains(playername)))
			{
				event.getPlayer().sendMessage(ChatColor.RED + "[ActiveCode] This Server is protected with ActiveCode by plugindev");
				event.getPlayer().sendMessage(ChatColor.RED + "[ActiveCode] To activate your account use: " + ChatColor.WHITE + "/activate code CODE");
			}
			if(checkUpdates() && event.getPlayer().hasPermission("activecode.update"))
			{
				event.getPlayer().sendMessage(ChatColor.RED + "[ActiveCode] " + ChatColor.GREEN + "New Version found");
			}
		}
		
		/**
		 * Adds each stored name to the cache without clearing it first; callers rely on
		 * loadSettings having emptied it.
		 */
		private void loadActivePlayers() throws SQLException
		{
			if(SaveType.equals("mysql"))
			{
				if(!mysql.isOpen())
				{
					mysql.open();
				}
				ResultSet result = mysql.query("SELECT Player FROM activePlayer");
				while(result.next())
				{
					String pname = result.getString("Player");
					playerlist.add(pname);
				}
				return;
			}
			else if(SaveType.equals("sqlite"))
			{
				ResultSet result = sqlite.query("SELECT Player FROM activePlayer;");
				while(result.next())
				{
					String pname = result.getString("Player");
					playerlist.add(pname);
				}
				return;
			}
			else
			{
				log.warning("Unknown SaveType: " + SaveType);
				return;
			}
		}
		
		/**
		 * NO_DOWNLOAD makes the Updater only check, and only UPDATE_AVAILABLE counts as a new
		 * version.
		 */
		private boolean checkUpdates()
		{
			if(enableUpdater)
			{	
				Updater updater = new Updater(this, "activecode", this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
				if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE)
				{	
					return true;
				}
				else
				{
					return false;
				}
			}
			else
				return false;
		}
}
