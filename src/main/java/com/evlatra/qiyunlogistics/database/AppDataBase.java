/*
 * Keeps a single Room database for the app, holding the OrderModel table. It is built lazily on
 * the first getInstance call and then shared by every caller; getOrderDao gives access to its
 * queries.
 */
package com.evlatra.qiyunlogistics.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;

/**
 * Local cache of order lists (table `order`, schema version 3). The lists are read and replaced on
 * the main thread, so main-thread queries are allowed; having no migrations, an older file is
 * dropped and rebuilt.
 */
@Database(entities = {OrderModel.class}, version = 3, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    private static final String DB_NAME = "qiyun_logistics.db";

    private static volatile AppDataBase instance;

    public abstract OrderDao getOrderDao();

    public static AppDataBase getInstance() {
        // This is double-checked locking. The volatile field makes a built instance visible to
        // other threads. The second null check inside the lock stops two threads that both saw
        // null from building two databases.
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(QiyunApplication.getInstance(), AppDataBase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
