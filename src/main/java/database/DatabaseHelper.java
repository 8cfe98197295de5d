package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's one ORMLite database. Each entity's table is created the first time a DAO for it is
 * asked for, so every class the stores name gets its table without a central list.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "eventscribe.db";
	private static final int DATABASE_VERSION = 1;

	private static DatabaseHelper instance;

	private final Set<Class<?>> created = new HashSet<>();

	/** The application the database belongs to. */
	private final Context application;

	private DatabaseHelper(Context application) {
		super(application, DATABASE_NAME, null, DATABASE_VERSION);
		this.application = application;
	}

	/** The database of the application the context belongs to. */
	public static synchronized DatabaseHelper getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application) {
			instance = new DatabaseHelper(application);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// Tables are made when their DAO is first asked for (getDao).
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// There is only version 1 of the database.
	}

	/**
	 * The DAO for an entity class, creating its table when it does not exist yet.
	 */
	@Override
	public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		if (created.add(clazz)) {
			try {
				TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
			} catch (SQLException e) {
				created.remove(clazz);
				throw e;
			}
		}
		return super.getDao(clazz);
	}

	/**
	 * The same as getDao, for callers that do not handle SQLException.
	 */
	public <T> Dao<T, ?> daoFor(Class<T> clazz) {
		try {
			return getDao(clazz);
		} catch (SQLException e) {
			throw new IllegalStateException("No table for " + clazz.getSimpleName(), e);
		}
	}

	/** The database of the application the context belongs to (same as getInstance). */
	public static DatabaseHelper getHelper(Context context) {
		return getInstance(context);
	}

	/**
	 * Throws NullPointerException when dao is null; name and value say which call returned it.
	 */
	public static void validate(Object dao, String name, String value) {
		if (dao == null) {
			throw new NullPointerException(name + " must not be null: " + value);
		}
	}

	/** The same as getDao (the sign-in tasks' name for it). */
	public <T> Dao<T, ?> getDaoFor(Class<T> clazz) throws SQLException {
		return getDao(clazz);
	}

	/**
	 * Opens the application's database before a background download writes to it, giving it the
	 * user's settings row (all defaults) when none is stored yet, as the downloads read it.
	 */
	public static DatabaseHelper initialize(Context context) {
		DatabaseHelper helper = getInstance(context);
		Dao<com.velnevio.mydefaultpname.settings.SettingsInfo, ?> settings =
				helper.daoFor(com.velnevio.mydefaultpname.settings.SettingsInfo.class);
		try {
			if (settings.countOf() == 0) {
				settings.create(new com.velnevio.mydefaultpname.settings.SettingsInfo());
				// the loaded event read before the row existed is read again with it
				com.velnevio.mydefaultpname.EventScribeApplication.clearSession();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("No settings row", e);
		}
		return helper;
	}
}
