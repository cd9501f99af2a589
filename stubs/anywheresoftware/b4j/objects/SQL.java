/*
 * Stand-in for the B4J runtime's SQL object (anywheresoftware.b4j.objects), a library no registry
 * serves: SQLite files through sqlite-jdbc. The List given with a statement holds its parameters.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SQL extends AbsObjectWrapper<Connection> {
	/** Opens the database file; without createIfNeeded a missing file is an error. */
	public void InitializeSQLite(String dir, String fileName, boolean createIfNeeded) throws SQLException {
		java.io.File f = new java.io.File(dir.replace('\\', '/'), fileName);
		if (!createIfNeeded && !f.exists())
			throw new SQLException("Database not found: " + f);
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getAbsolutePath()));
	}

	private PreparedStatement prepare(String sql, List args) throws SQLException {
		PreparedStatement st = getObject().prepareStatement(sql);
		if (args != null)
			for (int i = 0; i < args.getSize(); i++)
				st.setObject(i + 1, args.Get(i));
		return st;
	}

	public void ExecNonQuery(String sql) throws SQLException {
		ExecNonQuery2(sql, null);
	}

	public void ExecNonQuery2(String sql, List args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args)) {
			st.executeUpdate();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws SQLException {
		return ExecQuery2(sql, null);
	}

	public ResultSetWrapper ExecQuery2(String sql, List args) throws SQLException {
		PreparedStatement st = prepare(sql, args);
		st.closeOnCompletion();
		return (ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new ResultSetWrapper(), st.executeQuery());
	}

	/** The first column of the first row as text, or null when there is no row. */
	public String ExecQuerySingleResult(String sql) throws SQLException {
		return ExecQuerySingleResult2(sql, null);
	}

	public String ExecQuerySingleResult2(String sql, List args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public void BeginTransaction() throws SQLException {
		getObject().setAutoCommit(false);
	}

	/** Commits the transaction begun by BeginTransaction. */
	public void TransactionSuccessful() throws SQLException {
		getObject().commit();
		getObject().setAutoCommit(true);
	}

	public void Close() throws SQLException {
		if (getObject() != null)
			getObject().close();
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		/** Moves to the next row; after the last one the result set is closed. */
		public boolean NextRow() throws SQLException {
			if (getObject().next())
				return true;
			getObject().close();
			return false;
		}

		public void Close() throws SQLException {
			getObject().close();
		}

		public String GetString(String column) throws SQLException {
			return getObject().getString(column);
		}

		public int GetInt(String column) throws SQLException {
			return getObject().getInt(column);
		}

		public byte[] GetBlob(String column) throws SQLException {
			return getObject().getBytes(column);
		}
	}
}
