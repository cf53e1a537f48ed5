package com.evlatra.qiyunlogistics.database;

import android.arch.persistence.room.g_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation holding one table, `order`, and lazily handing out a single
 * OrderDao backed by it.
 */
public class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile so the unsynchronized null check in getOrderDao sees a DAO that another thread has
   * fully published.
   */
  private volatile OrderDao orderDao;

  // Builds the open helper for schema version 3 with create, drop, open and validation callbacks.
  @Override
  protected a.a.b.a.c_2 e(android.arch.persistence.room.a_2 configuration) {
    // The 3 is the schema version. The two hash strings passed after the callback are the expected
    // identity hash and a legacy hash, and the first must match the value written into
    // room_master_table below, or opening fails.
    final g_2 _openCallback = new g_2(configuration, new g_2.a_2(3) {
      // Creates the tables.
      @Override
      public void a(a.a.b.a.b_2 _db) {
        // Column names, types and NOT NULL flags here must match the map built in the validation
        // callback exactly. A change in one place without the other makes every open throw
        // IllegalStateException.
        _db.B("CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OrderState` INTEGER NOT NULL, `OrderType` INTEGER NOT NULL, `AddressEnd` TEXT, `AddressStart` TEXT, `AdvanceMoney` REAL NOT NULL, `AdvanceMoneyState` TEXT, `CargoName` TEXT, `CarriageStatus` TEXT, `CarrierID` TEXT, `CarrierName` TEXT, `ChargeMoney` TEXT, `CityNameEnd` TEXT, `CityNameStart` TEXT, `DeliveryMoney` TEXT, `DeliveryMoneyState` TEXT, `Driver` TEXT, `DriverID` TEXT, `DriverPhone` TEXT, `ChildOrderBillCode` TEXT, `DueType` TEXT, `EndDate` TEXT, `EndPlanDate` TEXT, `InputDate` TEXT, `InputUID` TEXT, `LankerEnd` TEXT, `LankerStart` TEXT, `LatEnd` TEXT, `LatStart` TEXT, `LngEnd` TEXT, `LngStart` TEXT, `ORGID` TEXT, `ORGName` TEXT, `ORGNameEnd` TEXT, `ORGNameStart` TEXT, `OfflinePayment` TEXT, `OnlinePayment` TEXT, `OrderAddEndID` TEXT, `OrderAddStartID` TEXT, `OrderBillCode` TEXT, `OrderDate` TEXT, `OrderID` TEXT, `OrderMoney` TEXT, `OrderRemark` TEXT, `Parent_ID` TEXT, `PhoneEnd` TEXT, `PhoneStart` TEXT, `ProvinceNameEnd` TEXT, `ProvinceNameStart` TEXT, `ReceiptCode` TEXT, `ReceiptMoney` TEXT, `ReceiptMoneyState` TEXT, `ReceiptType` INTEGER NOT NULL, `RelationMoney` REAL NOT NULL, `ShipmentState` INTEGER NOT NULL, `StartDate` TEXT, `StartPlanDate` TEXT, `State` TEXT, `TelEnd` TEXT, `TelStart` TEXT, `TotalMoney` REAL NOT NULL, `TransActionMoney` TEXT, `TruckCode` TEXT, `TruckID` TEXT, `UnfinishedChargeNums` INTEGER NOT NULL, `VouchType` TEXT, `RealStartDate` TEXT, `RealEndDate` TEXT, `StartAddress` TEXT, `EndAddress` TEXT, `selfCustomerName` TEXT, `IsSendNetworkPlatform` INTEGER NOT NULL, `NewShipmentState` INTEGER NOT NULL)");
        _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash. INSERT OR REPLACE keeps it a single row when
        // creation runs again on an existing file.
        _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"748a5c343d239792956b22612586cf34\")");
      }

      // Drops the tables.
      @Override
      public void b(a.a.b.a.b_2 _db) {
        // Only `order` is dropped. room_master_table stays, and its hash is overwritten on the
        // next create.
        _db.B("DROP TABLE IF EXISTS `order`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void c(a.a.b.a.b_2 _db) {
        // The callback list may be null when none were registered, so the loop is skipped rather
        // than failing.
        if (AppDataBase_Impl.this.f != null) {
          int _size = AppDataBase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataBase_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      // Keeps the opened database, initializes invalidation tracking and notifies the registered callbacks.
      @Override
      public void d(a.a.b.a.b_2 _db) {
        // The opened handle is stored before k(_db) runs, so anything k triggers already sees the
        // live database.
        AppDataBase_Impl.this.a_4 = _db;
        AppDataBase_Impl.this.k(_db);
        if (AppDataBase_Impl.this.f != null) {
          int _size = AppDataBase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataBase_Impl.this.f.get(_i).b(_db);
          }
        }
      }

      // Checks that the existing table matches the expected schema.
      @Override
      protected void e(a.a.b.a.b_2 _db) {
        // The initial capacity 73 matches the number of columns in `order`. Each entry lists the
        // name, the affinity, whether it is NOT NULL, and the primary key position, where 1 is
        // only for id and 0 means not part of the key.
        final HashMap<String, android.arch.persistence.room.k.a_2.a_3> _columnsOrder = new HashMap<String, android.arch.persistence.room.k.a_2.a_3>(73);
        _columnsOrder.put("id", new android.arch.persistence.room.k.a_2.a_3("id", "INTEGER", true, 1));
        _columnsOrder.put("OrderState", new android.arch.persistence.room.k.a_2.a_3("OrderState", "INTEGER", true, 0));
        _columnsOrder.put("OrderType", new android.arch.persistence.room.k.a_2.a_3("OrderType", "INTEGER", true, 0));
        _columnsOrder.put("AddressEnd", new android.arch.persistence.room.k.a_2.a_3("AddressEnd", "TEXT", false, 0));
        _columnsOrder.put("AddressStart", new android.arch.persistence.room.k.a_2.a_3("AddressStart", "TEXT", false, 0));
        _columnsOrder.put("AdvanceMoney", new android.arch.persistence.room.k.a_2.a_3("AdvanceMoney", "REAL", true, 0));
        _columnsOrder.put("AdvanceMoneyState", new android.arch.persistence.room.k.a_2.a_3("AdvanceMoneyState", "TEXT", false, 0));
        _columnsOrder.put("CargoName", new android.arch.persistence.room.k.a_2.a_3("CargoName", "TEXT", false, 0));
        _columnsOrder.put("CarriageStatus", new android.arch.persistence.room.k.a_2.a_3("CarriageStatus", "TEXT", false, 0));
        _columnsOrder.put("CarrierID", new android.arch.persistence.room.k.a_2.a_3("CarrierID", "TEXT", false, 0));
        _columnsOrder.put("CarrierName", new android.arch.persistence.room.k.a_2.a_3("CarrierName", "TEXT", false, 0));
        _columnsOrder.put("ChargeMoney", new android.arch.persistence.room.k.a_2.a_3("ChargeMoney", "TEXT", false, 0));
        _columnsOrder.put("CityNameEnd", new android.arch.persistence.room.k.a_2.a_3("CityNameEnd", "TEXT", false, 0));
        _columnsOrder.put("CityNameStart", new android.arch.persistence.room.k.a_2.a_3("CityNameStart", "TEXT", false, 0));
        _columnsOrder.put("DeliveryMoney", new android.arch.persistence.room.k.a_2.a_3("DeliveryMoney", "TEXT", false, 0));
        _columnsOrder.put("DeliveryMoneyState", new android.arch.persistence.room.k.a_2.a_3("DeliveryMoneyState", "TEXT", false, 0));
        _columnsOrder.put("Driver", new android.arch.persistence.room.k.a_2.a_3("Driver", "TEXT", false, 0));
        _columnsOrder.put("DriverID", new android.arch.persistence.room.k.a_2.a_3("DriverID", "TEXT", false, 0));
        _columnsOrder.put("DriverPhone", new android.arch.persistence.room.k.a_2.a_3("DriverPhone", "TEXT", false, 0));
        _columnsOrder.put("ChildOrderBillCode", new android.arch.persistence.room.k.a_2.a_3("ChildOrderBillCode", "TEXT", false, 0));
        _columnsOrder.put("DueType", new android.arch.persistence.room.k.a_2.a_3("DueType", "TEXT", false, 0));
        _columnsOrder.put("EndDate", new android.arch.persistence.room.k.a_2.a_3("EndDate", "TEXT", false, 0));
        _columnsOrder.put("EndPlanDate", new android.arch.persistence.room.k.a_2.a_3("EndPlanDate", "TEXT", false, 0));
        _columnsOrder.put("InputDate", new android.arch.persistence.room.k.a_2.a_3("InputDate", "TEXT", false, 0));
        _columnsOrder.put("InputUID", new android.arch.persistence.room.k.a_2.a_3("InputUID", "TEXT", false, 0));
        _columnsOrder.put("LankerEnd", new android.arch.persistence.room.k.a_2.a_3("LankerEnd", "TEXT", false, 0));
        _columnsOrder.put("LankerStart", new android.arch.persistence.room.k.a_2.a_3("LankerStart", "TEXT", false, 0));
        _columnsOrder.put("LatEnd", new android.arch.persistence.room.k.a_2.a_3("LatEnd", "TEXT", false, 0));
        _columnsOrder.put("LatStart", new android.arch.persistence.room.k.a_2.a_3("LatStart", "TEXT", false, 0));
        _columnsOrder.put("LngEnd", new android.arch.persistence.room.k.a_2.a_3("LngEnd", "TEXT", false, 0));
        _columnsOrder.put("LngStart", new android.arch.persistence.room.k.a_2.a_3("LngStart", "TEXT", false, 0));
        _columnsOrder.put("ORGID", new android.arch.persistence.room.k.a_2.a_3("ORGID", "TEXT", false, 0));
        _columnsOrder.put("ORGName", new android.arch.persistence.room.k.a_2.a_3("ORGName", "TEXT", false, 0));
        _columnsOrder.put("ORGNameEnd", new android.arch.persistence.room.k.a_2.a_3("ORGNameEnd", "TEXT", false, 0));
        _columnsOrder.put("ORGNameStart", new android.arch.persistence.room.k.a_2.a_3("ORGNameStart", "TEXT", false, 0));
        _columnsOrder.put("OfflinePayment", new android.arch.persistence.room.k.a_2.a_3("OfflinePayment", "TEXT", false, 0));
        _columnsOrder.put("OnlinePayment", new android.arch.persistence.room.k.a_2.a_3("OnlinePayment", "TEXT", false, 0));
        _columnsOrder.put("OrderAddEndID", new android.arch.persistence.room.k.a_2.a_3("OrderAddEndID", "TEXT", false, 0));
        _columnsOrder.put("OrderAddStartID", new android.arch.persistence.room.k.a_2.a_3("OrderAddStartID", "TEXT", false, 0));
        _columnsOrder.put("OrderBillCode", new android.arch.persistence.room.k.a_2.a_3("OrderBillCode", "TEXT", false, 0));
        _columnsOrder.put("OrderDate", new android.arch.persistence.room.k.a_2.a_3("OrderDate", "TEXT", false, 0));
        _columnsOrder.put("OrderID", new android.arch.persistence.room.k.a_2.a_3("OrderID", "TEXT", false, 0));
        _columnsOrder.put("OrderMoney", new android.arch.persistence.room.k.a_2.a_3("OrderMoney", "TEXT", false, 0));
        _columnsOrder.put("OrderRemark", new android.arch.persistence.room.k.a_2.a_3("OrderRemark", "TEXT", false, 0));
        _columnsOrder.put("Parent_ID", new android.arch.persistence.room.k.a_2.a_3("Parent_ID", "TEXT", false, 0));
        _columnsOrder.put("PhoneEnd", new android.arch.persistence.room.k.a_2.a_3("PhoneEnd", "TEXT", false, 0));
        _columnsOrder.put("PhoneStart", new android.arch.persistence.room.k.a_2.a_3("PhoneStart", "TEXT", false, 0));
        _columnsOrder.put("ProvinceNameEnd", new android.arch.persistence.room.k.a_2.a_3("ProvinceNameEnd", "TEXT", false, 0));
        _columnsOrder.put("ProvinceNameStart", new android.arch.persistence.room.k.a_2.a_3("ProvinceNameStart", "TEXT", false, 0));
        _columnsOrder.put("ReceiptCode", new android.arch.persistence.room.k.a_2.a_3("ReceiptCode", "TEXT", false, 0));
        _columnsOrder.put("ReceiptMoney", new android.arch.persistence.room.k.a_2.a_3("ReceiptMoney", "TEXT", false, 0));
        _columnsOrder.put("ReceiptMoneyState", new android.arch.persistence.room.k.a_2.a_3("ReceiptMoneyState", "TEXT", false, 0));
        _columnsOrder.put("ReceiptType", new android.arch.persistence.room.k.a_2.a_3("ReceiptType", "INTEGER", true, 0));
        _columnsOrder.put("RelationMoney", new android.arch.persistence.room.k.a_2.a_3("RelationMoney", "REAL", true, 0));
        _columnsOrder.put("ShipmentState", new android.arch.persistence.room.k.a_2.a_3("ShipmentState", "INTEGER", true, 0));
        _columnsOrder.put("StartDate", new android.arch.persistence.room.k.a_2.a_3("StartDate", "TEXT", false, 0));
        _columnsOrder.put("StartPlanDate", new android.arch.persistence.room.k.a_2.a_3("StartPlanDate", "TEXT", false, 0));
        _columnsOrder.put("State", new android.arch.persistence.room.k.a_2.a_3("State", "TEXT", false, 0));
        _columnsOrder.put("TelEnd", new android.arch.persistence.room.k.a_2.a_3("TelEnd", "TEXT", false, 0));
        _columnsOrder.put("TelStart", new android.arch.persistence.room.k.a_2.a_3("TelStart", "TEXT", false, 0));
        _columnsOrder.put("TotalMoney", new android.arch.persistence.room.k.a_2.a_3("TotalMoney", "REAL", true, 0));
        _columnsOrder.put("TransActionMoney", new android.arch.persistence.room.k.a_2.a_3("TransActionMoney", "TEXT", false, 0));
        _columnsOrder.put("TruckCode", new android.arch.persistence.room.k.a_2.a_3("TruckCode", "TEXT", false, 0));
        _columnsOrder.put("TruckID", new android.arch.persistence.room.k.a_2.a_3("TruckID", "TEXT", false, 0));
        _columnsOrder.put("UnfinishedChargeNums", new android.arch.persistence.room.k.a_2.a_3("UnfinishedChargeNums", "INTEGER", true, 0));
        _columnsOrder.put("VouchType", new android.arch.persistence.room.k.a_2.a_3("VouchType", "TEXT", false, 0));
        _columnsOrder.put("RealStartDate", new android.arch.persistence.room.k.a_2.a_3("RealStartDate", "TEXT", false, 0));
        _columnsOrder.put("RealEndDate", new android.arch.persistence.room.k.a_2.a_3("RealEndDate", "TEXT", false, 0));
        _columnsOrder.put("StartAddress", new android.arch.persistence.room.k.a_2.a_3("StartAddress", "TEXT", false, 0));
        _columnsOrder.put("EndAddress", new android.arch.persistence.room.k.a_2.a_3("EndAddress", "TEXT", false, 0));
        _columnsOrder.put("selfCustomerName", new android.arch.persistence.room.k.a_2.a_3("selfCustomerName", "TEXT", false, 0));
        _columnsOrder.put("IsSendNetworkPlatform", new android.arch.persistence.room.k.a_2.a_3("IsSendNetworkPlatform", "INTEGER", true, 0));
        _columnsOrder.put("NewShipmentState", new android.arch.persistence.room.k.a_2.a_3("NewShipmentState", "INTEGER", true, 0));
        // The table declares no foreign keys or indices, so both sets are empty. The existing
        // table must also have none for the comparison below to pass.
        final HashSet<android.arch.persistence.room.k.a_2.b_2> _foreignKeysOrder = new HashSet<android.arch.persistence.room.k.a_2.b_2>(0);
        final HashSet<android.arch.persistence.room.k.a_2.d_2> _indicesOrder = new HashSet<android.arch.persistence.room.k.a_2.d_2>(0);
        final android.arch.persistence.room.k.a_2 _infoOrder = new android.arch.persistence.room.k.a_2("order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        // Reads the live structure of `order` from the opened file so it can be compared against
        // the expected definition.
        final android.arch.persistence.room.k.a_2 _existingOrder = android.arch.persistence.room.k.a_2.a(_db, "order");
        // Any mismatch, such as an extra column, a changed type or a changed nullability, aborts
        // the open. Changing the entity therefore requires a version bump plus a migration that
        // produces exactly this shape.
        if (! _infoOrder.equals(_existingOrder)) {
          throw new IllegalStateException("Migration didn't properly handle order(com.evlatra.qiyunlogistics.httpservice.Model.OrderModel).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
      }
    }, "748a5c343d239792956b22612586cf34", "cc68b47fc6fec99a191fa0367ebcab8d");
    // The builder takes the context and the database name from the configuration, and attaches the
    // open callback so that create, upgrade and validation run through it.
    final a.a.b.a.c_2.b_2 _sqliteConfig = a.a.b.a.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    // The configured factory builds the actual SQLite helper. This class only supplies the
    // configuration and callbacks.
    final a.a.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // Invalidation tracker watching the order table.
  @Override
  protected android.arch.persistence.room.c_2 d() {
    // Only writes to `order` are observed, so queries on other tables would not be invalidated by
    // this tracker.
    return new android.arch.persistence.room.c_2(this, "order");
  }

  @Override
  public OrderDao getOrderDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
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
