/*
 * Builds the Room database under a fixed file name, with main-thread queries allowed.
 */
package storage;

import android.content.Context;

import androidx.room.Room;

import com.telvovex.recreatex.mstock.di.room.db.AppDatabase;

/**
 * Opens the app's one local database. The stored login is read on the main thread when the app
 * returns to the foreground, so main-thread queries are allowed.
 */
public final class AppDatabaseFactory {

    /**
     * The file name on the device; a different name would open a separate, empty database.
     */
    public static final String DATABASE_NAME = "mstock.db";

    private AppDatabaseFactory() {
    }

    public static AppDatabase provideAppDatabase(Context context) {
        // Each call builds a new database object.
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
    }
}
