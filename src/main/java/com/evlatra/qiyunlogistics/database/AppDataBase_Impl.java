/*
 * Sets up a Room database with a single `order` table: it creates that table, checks an existing
 * one after migration, empties it, and hands out the order DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate in a SupportSQLiteOpenHelper made by the configured factory. The
 * delegate's create, drop, open and validate hooks run as the file is first created, migrated or
 * opened. onOpen stores the live database in the inherited mDatabase field and starts invalidation
 * tracking, which createInvalidationTracker limits to the `order` table. getOrderDao lazily builds
 * one OrderDaoImpl bound to this instance and shares it.
 */
package com.evlatra.qiyunlogistics.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile so that the unsynchronized first read in getOrderDao sees a fully built DAO published
   * by another thread.
   */
  private volatile OrderDao orderDao;

  // Builds the open helper for schema version 3 with create, drop, open and validation callbacks.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version. The two trailing strings are the
    // identity hash, which createAllTables also writes into room_master_table, and a legacy hash;
    // the helper compares them with the stored row when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Creates the tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table name is backquoted because ORDER is an SQL keyword. IF NOT EXISTS makes a
        // repeated call harmless. This column list, with its types, NOT NULL flags and primary
        // key, must match the set that validateMigration expects, or a migrated database will fail
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OrderState` INTEGER NOT NULL, `OrderType` INTEGER NOT NULL, `AddressEnd` TEXT, `AddressStart` TEXT, `AdvanceMoney` REAL NOT NULL, `AdvanceMoneyState` TEXT, `CargoName` TEXT, `CarriageStatus` TEXT, `CarrierID` TEXT, `CarrierName` TEXT, `ChargeMoney` TEXT, `CityNameEnd` TEXT, `CityNameStart` TEXT, `DeliveryMoney` TEXT, `DeliveryMoneyState` TEXT, `Driver` TEXT, `DriverID` TEXT, `DriverPhone` TEXT, `ChildOrderBillCode` TEXT, `DueType` TEXT, `EndDate` TEXT, `EndPlanDate` TEXT, `InputDate` TEXT, `InputUID` TEXT, `LankerEnd` TEXT, `LankerStart` TEXT, `LatEnd` TEXT, `LatStart` TEXT, `LngEnd` TEXT, `LngStart` TEXT, `ORGID` TEXT, `ORGName` TEXT, `ORGNameEnd` TEXT, `ORGNameStart` TEXT, `OfflinePayment` TEXT, `OnlinePayment` TEXT, `OrderAddEndID` TEXT, `OrderAddStartID` TEXT, `OrderBillCode` TEXT, `OrderDate` TEXT, `OrderID` TEXT, `OrderMoney` TEXT, `OrderRemark` TEXT, `Parent_ID` TEXT, `PhoneEnd` TEXT, `PhoneStart` TEXT, `ProvinceNameEnd` TEXT, `ProvinceNameStart` TEXT, `ReceiptCode` TEXT, `ReceiptMoney` TEXT, `ReceiptMoneyState` TEXT, `ReceiptType` INTEGER NOT NULL, `RelationMoney` REAL NOT NULL, `ShipmentState` INTEGER NOT NULL, `StartDate` TEXT, `StartPlanDate` TEXT, `State` TEXT, `TelEnd` TEXT, `TelStart` TEXT, `TotalMoney` REAL NOT NULL, `TransActionMoney` TEXT, `TruckCode` TEXT, `TruckID` TEXT, `UnfinishedChargeNums` INTEGER NOT NULL, `VouchType` TEXT, `RealStartDate` TEXT, `RealEndDate` TEXT, `StartAddress` TEXT, `EndAddress` TEXT, `selfCustomerName` TEXT, `IsSendNetworkPlatform` INTEGER NOT NULL, `NewShipmentState` INTEGER NOT NULL)");
        // room_master_table is kept apart from the entity tables, so dropAllTables leaves it in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one hash row, overwriting
        // it on every recreate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"748a5c343d239792956b22612586cf34\")");
      }

      // Drops the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; createAllTables then rebuilds it and refreshes the
        // master row.
        _db.execSQL("DROP TABLE IF EXISTS `order`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. The size is read once and the list
        // is walked by index.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          int _size = AppDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Keeps the opened database, initializes invalidation tracking and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and tracking is set up before any user callback runs, so
        // callbacks can already run queries and trigger invalidation.
        AppDataBase_Impl.this.mDatabase = _db;
        AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDataBase_Impl.this.mCallbacks != null) {
          int _size = AppDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that the existing table matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity of 73 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(73);
        // The last argument is the primary-key position: 1 for id and 0 for every other column.
        // The boolean is NOT NULL, which is true for id and for each INTEGER and REAL column.
        _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOrder.put("OrderState", new TableInfo.Column("OrderState", "INTEGER", true, 0));
        _columnsOrder.put("OrderType", new TableInfo.Column("OrderType", "INTEGER", true, 0));
        _columnsOrder.put("AddressEnd", new TableInfo.Column("AddressEnd", "TEXT", false, 0));
        _columnsOrder.put("AddressStart", new TableInfo.Column("AddressStart", "TEXT", false, 0));
        _columnsOrder.put("AdvanceMoney", new TableInfo.Column("AdvanceMoney", "REAL", true, 0));
        _columnsOrder.put("AdvanceMoneyState", new TableInfo.Column("AdvanceMoneyState", "TEXT", false, 0));
        _columnsOrder.put("CargoName", new TableInfo.Column("CargoName", "TEXT", false, 0));
        _columnsOrder.put("CarriageStatus", new TableInfo.Column("CarriageStatus", "TEXT", false, 0));
        _columnsOrder.put("CarrierID", new TableInfo.Column("CarrierID", "TEXT", false, 0));
        _columnsOrder.put("CarrierName", new TableInfo.Column("CarrierName", "TEXT", false, 0));
        _columnsOrder.put("ChargeMoney", new TableInfo.Column("ChargeMoney", "TEXT", false, 0));
        _columnsOrder.put("CityNameEnd", new TableInfo.Column("CityNameEnd", "TEXT", false, 0));
        _columnsOrder.put("CityNameStart", new TableInfo.Column("CityNameStart", "TEXT", false, 0));
        _columnsOrder.put("DeliveryMoney", new TableInfo.Column("DeliveryMoney", "TEXT", false, 0));
        _columnsOrder.put("DeliveryMoneyState", new TableInfo.Column("DeliveryMoneyState", "TEXT", false, 0));
        _columnsOrder.put("Driver", new TableInfo.Column("Driver", "TEXT", false, 0));
        _columnsOrder.put("DriverID", new TableInfo.Column("DriverID", "TEXT", false, 0));
        _columnsOrder.put("DriverPhone", new TableInfo.Column("DriverPhone", "TEXT", false, 0));
        _columnsOrder.put("ChildOrderBillCode", new TableInfo.Column("ChildOrderBillCode", "TEXT", false, 0));
        _columnsOrder.put("DueType", new TableInfo.Column("DueType", "TEXT", false, 0));
        _columnsOrder.put("EndDate", new TableInfo.Column("EndDate", "TEXT", false, 0));
        _columnsOrder.put("EndPlanDate", new TableInfo.Column("EndPlanDate", "TEXT", false, 0));
        _columnsOrder.put("InputDate", new TableInfo.Column("InputDate", "TEXT", false, 0));
        _columnsOrder.put("InputUID", new TableInfo.Column("InputUID", "TEXT", false, 0));
        _columnsOrder.put("LankerEnd", new TableInfo.Column("LankerEnd", "TEXT", false, 0));
        _columnsOrder.put("LankerStart", new TableInfo.Column("LankerStart", "TEXT", false, 0));
        _columnsOrder.put("LatEnd", new TableInfo.Column("LatEnd", "TEXT", false, 0));
        _columnsOrder.put("LatStart", new TableInfo.Column("LatStart", "TEXT", false, 0));
        _columnsOrder.put("LngEnd", new TableInfo.Column("LngEnd", "TEXT", false, 0));
        _columnsOrder.put("LngStart", new TableInfo.Column("LngStart", "TEXT", false, 0));
        _columnsOrder.put("ORGID", new TableInfo.Column("ORGID", "TEXT", false, 0));
        _columnsOrder.put("ORGName", new TableInfo.Column("ORGName", "TEXT", false, 0));
        _columnsOrder.put("ORGNameEnd", new TableInfo.Column("ORGNameEnd", "TEXT", false, 0));
        _columnsOrder.put("ORGNameStart", new TableInfo.Column("ORGNameStart", "TEXT", false, 0));
        _columnsOrder.put("OfflinePayment", new TableInfo.Column("OfflinePayment", "TEXT", false, 0));
        _columnsOrder.put("OnlinePayment", new TableInfo.Column("OnlinePayment", "TEXT", false, 0));
        _columnsOrder.put("OrderAddEndID", new TableInfo.Column("OrderAddEndID", "TEXT", false, 0));
        _columnsOrder.put("OrderAddStartID", new TableInfo.Column("OrderAddStartID", "TEXT", false, 0));
        _columnsOrder.put("OrderBillCode", new TableInfo.Column("OrderBillCode", "TEXT", false, 0));
        _columnsOrder.put("OrderDate", new TableInfo.Column("OrderDate", "TEXT", false, 0));
        _columnsOrder.put("OrderID", new TableInfo.Column("OrderID", "TEXT", false, 0));
        _columnsOrder.put("OrderMoney", new TableInfo.Column("OrderMoney", "TEXT", false, 0));
        _columnsOrder.put("OrderRemark", new TableInfo.Column("OrderRemark", "TEXT", false, 0));
        _columnsOrder.put("Parent_ID", new TableInfo.Column("Parent_ID", "TEXT", false, 0));
        _columnsOrder.put("PhoneEnd", new TableInfo.Column("PhoneEnd", "TEXT", false, 0));
        _columnsOrder.put("PhoneStart", new TableInfo.Column("PhoneStart", "TEXT", false, 0));
        _columnsOrder.put("ProvinceNameEnd", new TableInfo.Column("ProvinceNameEnd", "TEXT", false, 0));
        _columnsOrder.put("ProvinceNameStart", new TableInfo.Column("ProvinceNameStart", "TEXT", false, 0));
        _columnsOrder.put("ReceiptCode", new TableInfo.Column("ReceiptCode", "TEXT", false, 0));
        _columnsOrder.put("ReceiptMoney", new TableInfo.Column("ReceiptMoney", "TEXT", false, 0));
        _columnsOrder.put("ReceiptMoneyState", new TableInfo.Column("ReceiptMoneyState", "TEXT", false, 0));
        _columnsOrder.put("ReceiptType", new TableInfo.Column("ReceiptType", "INTEGER", true, 0));
        _columnsOrder.put("RelationMoney", new TableInfo.Column("RelationMoney", "REAL", true, 0));
        _columnsOrder.put("ShipmentState", new TableInfo.Column("ShipmentState", "INTEGER", true, 0));
        _columnsOrder.put("StartDate", new TableInfo.Column("StartDate", "TEXT", false, 0));
        _columnsOrder.put("StartPlanDate", new TableInfo.Column("StartPlanDate", "TEXT", false, 0));
        _columnsOrder.put("State", new TableInfo.Column("State", "TEXT", false, 0));
        _columnsOrder.put("TelEnd", new TableInfo.Column("TelEnd", "TEXT", false, 0));
        _columnsOrder.put("TelStart", new TableInfo.Column("TelStart", "TEXT", false, 0));
        _columnsOrder.put("TotalMoney", new TableInfo.Column("TotalMoney", "REAL", true, 0));
        _columnsOrder.put("TransActionMoney", new TableInfo.Column("TransActionMoney", "TEXT", false, 0));
        _columnsOrder.put("TruckCode", new TableInfo.Column("TruckCode", "TEXT", false, 0));
        _columnsOrder.put("TruckID", new TableInfo.Column("TruckID", "TEXT", false, 0));
        _columnsOrder.put("UnfinishedChargeNums", new TableInfo.Column("UnfinishedChargeNums", "INTEGER", true, 0));
        _columnsOrder.put("VouchType", new TableInfo.Column("VouchType", "TEXT", false, 0));
        _columnsOrder.put("RealStartDate", new TableInfo.Column("RealStartDate", "TEXT", false, 0));
        _columnsOrder.put("RealEndDate", new TableInfo.Column("RealEndDate", "TEXT", false, 0));
        _columnsOrder.put("StartAddress", new TableInfo.Column("StartAddress", "TEXT", false, 0));
        _columnsOrder.put("EndAddress", new TableInfo.Column("EndAddress", "TEXT", false, 0));
        _columnsOrder.put("selfCustomerName", new TableInfo.Column("selfCustomerName", "TEXT", false, 0));
        _columnsOrder.put("IsSendNetworkPlatform", new TableInfo.Column("IsSendNetworkPlatform", "INTEGER", true, 0));
        _columnsOrder.put("NewShipmentState", new TableInfo.Column("NewShipmentState", "INTEGER", true, 0));
        // No foreign keys or indices are declared, so both sets are empty, and an extra index in
        // the stored table would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrder = new TableInfo("order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        // Reads the table's real layout from the open database.
        final TableInfo _existingOrder = TableInfo.read(_db, "order");
        // Any difference in name, columns, foreign keys or indices aborts opening. The message
        // prints both layouts so the mismatch can be seen.
        if (! _infoOrder.equals(_existingOrder)) {
          throw new IllegalStateException("Migration didn't properly handle order(com.evlatra.qiyunlogistics.httpservice.Model.OrderModel).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
      }
    }, "748a5c343d239792956b22612586cf34", "cc68b47fc6fec99a191fa0367ebcab8d");
    // The helper configuration carries the context, the file name from the Room configuration, and
    // the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Creating the helper does not open the file; the callbacks only run once a readable or
    // writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row in a transaction, then shrinks the file. It must be called off the main
   * thread, which the first line checks through the base class.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction starts through the base class rather than directly on _db.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order`");
      // If the DELETE throws, this is skipped, so endTransaction rolls back and no rows are lost.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file before VACUUM. The cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already holds
      // an outer one; then the rows are gone but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Invalidation tracker watching the order table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables named here raise change notifications, so any table added to the schema must
    // also be listed.
    return new InvalidationTracker(this, "order");
  }

  @Override
  public OrderDao getOrderDao() {
    // The fast path avoids locking once the DAO exists. The second null check inside the lock
    // stops two threads from each building one.
    if (orderDao != null) {
      return orderDao;
    } else {
      synchronized(this) {
        if(orderDao == null) {
          orderDao = new OrderDaoImpl(this);
        }
        return orderDao;
      }
    }
  }
}
