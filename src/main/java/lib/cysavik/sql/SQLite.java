/*
 * Holds one JDBC connection to an SQLite file named DBName.db inside the DBPath folder, which the
 * constructor creates if it is missing. open must run before query or executeSQLFile. Unlike the
 * MySQL version, open returns nothing and only prints a failure, so isOpen is how a caller checks
 * the result. query and executeSQLFile work as in the MySQL version, on this connection.
 */
package lib.cysavik.sql;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQLite {
	private File db;
	private Connection con;
	public SQLite(String DBPath,String DBName) {
		File folder=new File(DBPath);
		// mkdir creates only the last folder level, so the folder stays missing if a parent folder
		// is also missing.
		if(!folder.exists()) folder.mkdir();
		// Example: DBPath data and DBName users give the absolute path of data, then a separator,
		// then users.db.
		db=new File(folder.getAbsolutePath()+File.separator+DBName+".db");
	}
	public boolean checklib() {
		try {
			Class.forName("org.sqlite.JDBC");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
	public void open() {
		try {
			Class.forName("org.sqlite.JDBC");
			con=DriverManager.getConnection("jdbc:sqlite:"+db.getAbsolutePath());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public boolean close() {
		if (con==null) return false;
		try {
			con.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	public boolean isOpen() {
		if(con==null) return false;
		try {
			return con.isValid(10);
		} catch (SQLException e) {
			return false;
		}
	}
	public ResultSet query(String Query) throws SQLException {
		Statement state=con.createStatement();
		if(state.execute(Query)) {
			return state.getResultSet();
		}
		else {
			// No result set: return the update count as a single-row result
			int update=state.getUpdateCount();
			return con.createStatement().executeQuery("SELECT "+update);
		}
	}
	public boolean executeSQLFile(File sqlfile) throws IOException, SQLException {
		if(!sqlfile.isFile()) return false;
		BufferedReader br=new BufferedReader(new FileReader(sqlfile));
		String sqlCommand="";
		String line;
		// Statements may span several lines; each is run once its ';' is read
		while((line=br.readLine())!=null) {
			sqlCommand+=line;
			if(sqlCommand.contains(";")) {
				// A statement without a result set is turned into a one-row SELECT of its count,
				// so only an empty query result makes this return false.
				ResultSet result=this.query(sqlCommand);
				if(!result.next()) return false;
				sqlCommand="";
			}
			else {
				sqlCommand+=" ";
			}
		}
		return true;
	}
}
