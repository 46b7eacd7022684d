/*
 * Holds one JDBC connection to a MySQL server, built from the host, port, database and credentials
 * given to the constructor. checklib reports whether the driver class loads. open must succeed
 * before query or executeSQLFile, because both use the connection field, which is null until then.
 * query runs any statement and returns a ResultSet either way, and executeSQLFile sends the
 * statements in a file through query one by one.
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

public class MySQL {
	private String Host;
	private int Port;
	private String Username;
	private String Password;
	private String Database;
	private Connection con=null;
	public MySQL(String Host,int Port,String Database,String Username,String Password) {
		this.Host=Host;
		this.Port=Port;
		this.Database=Database;
		this.Username=Username;
		this.Password=Password;
	}
	public boolean checklib() {
		try {
			Class.forName("com.mysql.jdbc.Driver");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
	public boolean open() {
		try {
			Class.forName("com.mysql.jdbc.Driver");
			con=DriverManager.getConnection("jdbc:mysql://"+Host+":"+Port+"/"+Database,Username,Password);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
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
			// isValid waits up to 10 seconds for the server to answer.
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
			// contains checks the whole buffer, so any text after a ';' on the same line is sent
			// along in that statement.
			if(sqlCommand.contains(";")) {
				ResultSet result=this.query(sqlCommand);
				// An update count still gives one row, so a query that returns no rows is what
				// ends the run with false.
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
