/*
 * Stores, deletes and reads OrderModel rows in the SQLite table `order` through a RoomDatabase
 * passed in by the caller. The constructor builds three reusable write statements: an
 * insert-or-replace that copies 73 model fields into 73 columns, a delete filtered by OrderState
 * and OrderType, and a delete of every row. Each write method runs inside its own transaction, so
 * a failure part-way leaves the table unchanged. getOrders runs a pooled SELECT with the same two
 * filters and copies each cursor row back into a new OrderModel, field for field. The bind order
 * in the insert and the column names in getOrders must both follow the same table schema.
 */
package com.evlatra.qiyunlogistics.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderDaoImpl implements OrderDao {

    /**
     * Shared by every method: it opens and ends the transactions around writes and runs the cursor
     * query in getOrders.
     */
    private final RoomDatabase database;
    /**
     * Raw type at the field, but the instance built in the constructor is typed for OrderModel, so
     * only OrderModel values should be passed to it.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * One compiled DELETE kept for reuse; callers must acquire it and then release it after each
     * use so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteByStateAdapter;
    /**
     * Same reuse pattern as deleteByStateAdapter, for the unfiltered delete.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    public OrderDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter calls createQuery to compile the INSERT and calls bind once for each model
        // before executing it.
        this.insertionAdapter = new EntityInsertionAdapter<OrderModel>(database) {
            @Override public String createQuery() {
                // INSERT OR REPLACE means a row that clashes on a key or unique constraint
                // replaces the stored row instead of failing. nullif(?, 0) turns an id of 0 into
                // SQL NULL, so an id of 0 is never written as-is. Each column's place in this list
                // is the index that bind uses. Adding or moving a column means changing this list,
                // the placeholder count and bind together, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `order`(`id`,`OrderState`,`OrderType`,`AddressEnd`,`AddressStart`,`AdvanceMoney`,`AdvanceMoneyState`,`CargoName`,`CarriageStatus`,`CarrierID`,`CarrierName`,`ChargeMoney`,`CityNameEnd`,`CityNameStart`,`DeliveryMoney`,`DeliveryMoneyState`,`Driver`,`DriverID`,`DriverPhone`,`ChildOrderBillCode`,`DueType`,`EndDate`,`EndPlanDate`,`InputDate`,`InputUID`,`LankerEnd`,`LankerStart`,`LatEnd`,`LatStart`,`LngEnd`,`LngStart`,`ORGID`,`ORGName`,`ORGNameEnd`,`ORGNameStart`,`OfflinePayment`,`OnlinePayment`,`OrderAddEndID`,`OrderAddStartID`,`OrderBillCode`,`OrderDate`,`OrderID`,`OrderMoney`,`OrderRemark`,`Parent_ID`,`PhoneEnd`,`PhoneStart`,`ProvinceNameEnd`,`ProvinceNameStart`,`ReceiptCode`,`ReceiptMoney`,`ReceiptMoneyState`,`ReceiptType`,`RelationMoney`,`ShipmentState`,`StartDate`,`StartPlanDate`,`State`,`TelEnd`,`TelStart`,`TotalMoney`,`TransActionMoney`,`TruckCode`,`TruckID`,`UnfinishedChargeNums`,`VouchType`,`RealStartDate`,`RealEndDate`,`StartAddress`,`EndAddress`,`selfCustomerName`,`IsSendNetworkPlatform`,`NewShipmentState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 73 in the same order as the column list. Numeric fields are
            // bound directly. Each String field is checked first: a null field is bound with
            // bindNull, so the column holds SQL NULL, and getOrders reads it back as null.
            @Override public void bind(SupportSQLiteStatement stmt, OrderModel value) {
                // Bound as a long even when it is 0; the nullif in the query then replaces that 0
                // with NULL. For example, id 0 becomes NULL, while id 5 stays 5 and replaces any
                // stored row with key 5.
                stmt.bindLong(1, value.id);
                // OrderState and OrderType are the two values that deleteByRange and getOrders
                // filter on. An order saved here is found later only by that same pair.
                stmt.bindLong(2, value.OrderState);
                stmt.bindLong(3, value.OrderType);
                // This null-or-string pattern repeats for every String field below, each with its
                // own placeholder index.
                if (value.AddressEnd == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.AddressEnd);
                }
                if (value.AddressStart == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.AddressStart);
                }
                // Bound with bindDouble and no null check, so this column always gets a number,
                // unlike the String columns around it.
                stmt.bindDouble(6, value.AdvanceMoney);
                if (value.AdvanceMoneyState == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.AdvanceMoneyState);
                }
                if (value.CargoName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.CargoName);
                }
                if (value.CarriageStatus == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.CarriageStatus);
                }
                if (value.CarrierID == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.CarrierID);
                }
                if (value.CarrierName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.CarrierName);
                }
                // Money amounts such as this one are held and bound as strings, unlike
                // AdvanceMoney, RelationMoney and TotalMoney, which are bound as doubles.
                if (value.ChargeMoney == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.ChargeMoney);
                }
                if (value.CityNameEnd == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.CityNameEnd);
                }
                if (value.CityNameStart == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.CityNameStart);
                }
                if (value.DeliveryMoney == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.DeliveryMoney);
                }
                if (value.DeliveryMoneyState == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.DeliveryMoneyState);
                }
                if (value.Driver == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.Driver);
                }
                if (value.DriverID == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.DriverID);
                }
                if (value.DriverPhone == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.DriverPhone);
                }
                if (value.ChildOrderBillCode == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.ChildOrderBillCode);
                }
                if (value.DueType == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.DueType);
                }
                if (value.EndDate == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.EndDate);
                }
                if (value.EndPlanDate == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.EndPlanDate);
                }
                if (value.InputDate == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.InputDate);
                }
                if (value.InputUID == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.InputUID);
                }
                if (value.LankerEnd == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.LankerEnd);
                }
                if (value.LankerStart == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.LankerStart);
                }
                // Coordinates are bound as strings, so SQLite stores and compares them as text,
                // not as numbers.
                if (value.LatEnd == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.LatEnd);
                }
                if (value.LatStart == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.LatStart);
                }
                if (value.LngEnd == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.LngEnd);
                }
                if (value.LngStart == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.LngStart);
                }
                if (value.ORGID == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.ORGID);
                }
                if (value.ORGName == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.ORGName);
                }
                if (value.ORGNameEnd == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.ORGNameEnd);
                }
                if (value.ORGNameStart == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.ORGNameStart);
                }
                if (value.OfflinePayment == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.OfflinePayment);
                }
                if (value.OnlinePayment == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.OnlinePayment);
                }
                if (value.OrderAddEndID == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.OrderAddEndID);
                }
                if (value.OrderAddStartID == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.OrderAddStartID);
                }
                if (value.OrderBillCode == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.OrderBillCode);
                }
                if (value.OrderDate == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.OrderDate);
                }
                if (value.OrderID == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.OrderID);
                }
                if (value.OrderMoney == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.OrderMoney);
                }
                if (value.OrderRemark == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.OrderRemark);
                }
                // The field name has an underscore and the column name matches it exactly;
                // getOrders looks up the same name "Parent_ID".
                if (value.Parent_ID == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.Parent_ID);
                }
                if (value.PhoneEnd == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.PhoneEnd);
                }
                if (value.PhoneStart == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.PhoneStart);
                }
                if (value.ProvinceNameEnd == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.ProvinceNameEnd);
                }
                if (value.ProvinceNameStart == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.ProvinceNameStart);
                }
                if (value.ReceiptCode == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, value.ReceiptCode);
                }
                if (value.ReceiptMoney == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.ReceiptMoney);
                }
                if (value.ReceiptMoneyState == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.ReceiptMoneyState);
                }
                // Placeholders 53 to 55 take numeric fields with no null branch: two longs around
                // one double.
                stmt.bindLong(53, value.ReceiptType);
                stmt.bindDouble(54, value.RelationMoney);
                stmt.bindLong(55, value.ShipmentState);
                if (value.StartDate == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindString(56, value.StartDate);
                }
                if (value.StartPlanDate == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.StartPlanDate);
                }
                if (value.State == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.State);
                }
                if (value.TelEnd == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.TelEnd);
                }
                if (value.TelStart == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.TelStart);
                }
                // Another double bound with no null check, at position 61 of the column list.
                stmt.bindDouble(61, value.TotalMoney);
                if (value.TransActionMoney == null) {
                    stmt.bindNull(62);
                } else {
                    stmt.bindString(62, value.TransActionMoney);
                }
                if (value.TruckCode == null) {
                    stmt.bindNull(63);
                } else {
                    stmt.bindString(63, value.TruckCode);
                }
                if (value.TruckID == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, value.TruckID);
                }
                // Bound as a long; getOrders reads it back with getInt.
                stmt.bindLong(65, value.UnfinishedChargeNums);
                if (value.VouchType == null) {
                    stmt.bindNull(66);
                } else {
                    stmt.bindString(66, value.VouchType);
                }
                if (value.RealStartDate == null) {
                    stmt.bindNull(67);
                } else {
                    stmt.bindString(67, value.RealStartDate);
                }
                if (value.RealEndDate == null) {
                    stmt.bindNull(68);
                } else {
                    stmt.bindString(68, value.RealEndDate);
                }
                if (value.StartAddress == null) {
                    stmt.bindNull(69);
                } else {
                    stmt.bindString(69, value.StartAddress);
                }
                if (value.EndAddress == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, value.EndAddress);
                }
                // The only lower-case field and column name; the lookup in getOrders uses the same
                // spelling, "selfCustomerName".
                if (value.selfCustomerName == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, value.selfCustomerName);
                }
                // The last two placeholders, 72 and 73, both take longs; 73 must stay the final
                // index, to match the placeholder count in createQuery.
                stmt.bindLong(72, value.IsSendNetworkPlatform);
                stmt.bindLong(73, value.NewShipmentState);
            }
        };
        // Placeholder 1 is OrderState and placeholder 2 is OrderType; deleteByRange binds them in
        // that order.
        this.deleteByStateAdapter = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                final String _query = "DELETE FROM `order` WHERE OrderState = ? AND OrderType = ?";
                return _query;
            }
        };
        // No placeholders, so nothing is bound before it runs; every row in `order` is removed.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override public String createQuery() {
                final String _query = "DELETE FROM `order`";
                return _query;
            }
        };
    }

    /**
     * Writes all given orders in one transaction. If any insert throws, setTransactionSuccessful
     * is skipped, endTransaction rolls back, and none of the orders stay stored. An empty argument
     * list commits a transaction that changes nothing. A model whose key matches a stored row
     * replaces that row, so passing the same order twice leaves one row holding the later values.
     */
    @Override public void insertAll(OrderModel... orders) {
        // The transaction has to start before the first insert so that all the rows in the batch
        // commit or roll back together.
        database.beginTransaction();
        try {
            insertionAdapter.insert(orders);
            // Reached only when every insert has succeeded. Without this call, endTransaction
            // would roll the batch back.
            database.setTransactionSuccessful();
        } finally {
            // In finally so the transaction always ends, even when insert throws; otherwise the
            // database would stay inside an open transaction.
            database.endTransaction();
        }
    }

    /**
     * Removes every row whose OrderState equals dataState and whose OrderType equals simpleState.
     * Rows that match only one of the two are kept. If no row matches, the transaction still
     * commits and nothing changes. For example, (1, 2) removes rows with OrderState 1 and
     * OrderType 2, but keeps a row with OrderState 1 and OrderType 3.
     */
    @Override public void deleteByRange(int dataState, int simpleState) {
        // Taken before the transaction starts, and handed back in the finally block below, so the
        // shared statement is never left checked out.
        final SupportSQLiteStatement _stmt = deleteByStateAdapter.acquire();
        database.beginTransaction();

        try {
            // The order of these two binds must match the placeholders in createQuery: OrderState
            // first, then OrderType.
            _stmt.bindLong(1, dataState);
            _stmt.bindLong(2, simpleState);
            // Returns the number of rows removed, but that count is not used here.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Ends the transaction before releasing the statement. When an exception skipped
            // setTransactionSuccessful, this rolls the delete back.
            database.endTransaction();
            // Hands the statement back so later calls can reuse it. Leaving this out would leave
            // the shared statement checked out after every call.
            deleteByStateAdapter.release(_stmt);
        }
    }

    /**
     * Clears the whole table in one transaction; on an already empty table it commits with no
     * change.
     */
    @Override public void deleteAll() {
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        database.beginTransaction();

        // No binds are needed because the DELETE has no placeholders.
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Same order as in deleteByRange: end the transaction first, then release the
            // statement.
            database.endTransaction();
            deleteAllAdapter.release(_stmt);
        }
    }

    /**
     * Returns every stored order whose OrderState equals dataState and whose OrderType equals
     * simpleState, filtered the same way as deleteByRange. Runs with no transaction of its own.
     * When no row matches, it returns an empty list, never null.
     */
    @Override public List<OrderModel> getOrders(int dataState, int simpleState) {
        // SELECT * returns every column, so the indexes below are looked up by name rather than
        // assumed from position.
        final String _sql = "SELECT * FROM `order` WHERE OrderState = ? AND OrderType = ?";
        // Takes a pooled query object sized for two arguments. It is given back by release in the
        // finally block, after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bound in the same order as the WHERE clause: OrderState first, then OrderType.
        _statement.bindLong(1, dataState);
        _statement.bindLong(2, simpleState);

        // The cursor has to be closed after use, so all reading happens in the try block whose
        // finally closes it.
        final Cursor _cursor = database.query(_statement);
        try {
            // Every column index is resolved once, before the loop, instead of once per row.
            // getColumnIndexOrThrow throws if a name is missing, so a table lacking any of these
            // columns fails here before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfOrderState = _cursor.getColumnIndexOrThrow("OrderState");
            final int _cursorIndexOfOrderType = _cursor.getColumnIndexOrThrow("OrderType");
            final int _cursorIndexOfAddressEnd = _cursor.getColumnIndexOrThrow("AddressEnd");
            final int _cursorIndexOfAddressStart = _cursor.getColumnIndexOrThrow("AddressStart");
            final int _cursorIndexOfAdvanceMoney = _cursor.getColumnIndexOrThrow("AdvanceMoney");
            final int _cursorIndexOfAdvanceMoneyState = _cursor.getColumnIndexOrThrow("AdvanceMoneyState");
            final int _cursorIndexOfCargoName = _cursor.getColumnIndexOrThrow("CargoName");
            final int _cursorIndexOfCarriageStatus = _cursor.getColumnIndexOrThrow("CarriageStatus");
            final int _cursorIndexOfCarrierID = _cursor.getColumnIndexOrThrow("CarrierID");
            final int _cursorIndexOfCarrierName = _cursor.getColumnIndexOrThrow("CarrierName");
            final int _cursorIndexOfChargeMoney = _cursor.getColumnIndexOrThrow("ChargeMoney");
            final int _cursorIndexOfCityNameEnd = _cursor.getColumnIndexOrThrow("CityNameEnd");
            final int _cursorIndexOfCityNameStart = _cursor.getColumnIndexOrThrow("CityNameStart");
            final int _cursorIndexOfDeliveryMoney = _cursor.getColumnIndexOrThrow("DeliveryMoney");
            final int _cursorIndexOfDeliveryMoneyState = _cursor.getColumnIndexOrThrow("DeliveryMoneyState");
            final int _cursorIndexOfDriver = _cursor.getColumnIndexOrThrow("Driver");
            final int _cursorIndexOfDriverID = _cursor.getColumnIndexOrThrow("DriverID");
            final int _cursorIndexOfDriverPhone = _cursor.getColumnIndexOrThrow("DriverPhone");
            final int _cursorIndexOfChildOrderBillCode = _cursor.getColumnIndexOrThrow("ChildOrderBillCode");
            final int _cursorIndexOfDueType = _cursor.getColumnIndexOrThrow("DueType");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("EndDate");
            final int _cursorIndexOfEndPlanDate = _cursor.getColumnIndexOrThrow("EndPlanDate");
            final int _cursorIndexOfInputDate = _cursor.getColumnIndexOrThrow("InputDate");
            final int _cursorIndexOfInputUID = _cursor.getColumnIndexOrThrow("InputUID");
            final int _cursorIndexOfLankerEnd = _cursor.getColumnIndexOrThrow("LankerEnd");
            final int _cursorIndexOfLankerStart = _cursor.getColumnIndexOrThrow("LankerStart");
            final int _cursorIndexOfLatEnd = _cursor.getColumnIndexOrThrow("LatEnd");
            final int _cursorIndexOfLatStart = _cursor.getColumnIndexOrThrow("LatStart");
            final int _cursorIndexOfLngEnd = _cursor.getColumnIndexOrThrow("LngEnd");
            final int _cursorIndexOfLngStart = _cursor.getColumnIndexOrThrow("LngStart");
            final int _cursorIndexOfORGID = _cursor.getColumnIndexOrThrow("ORGID");
            final int _cursorIndexOfORGName = _cursor.getColumnIndexOrThrow("ORGName");
            final int _cursorIndexOfORGNameEnd = _cursor.getColumnIndexOrThrow("ORGNameEnd");
            final int _cursorIndexOfORGNameStart = _cursor.getColumnIndexOrThrow("ORGNameStart");
            final int _cursorIndexOfOfflinePayment = _cursor.getColumnIndexOrThrow("OfflinePayment");
            final int _cursorIndexOfOnlinePayment = _cursor.getColumnIndexOrThrow("OnlinePayment");
            final int _cursorIndexOfOrderAddEndID = _cursor.getColumnIndexOrThrow("OrderAddEndID");
            final int _cursorIndexOfOrderAddStartID = _cursor.getColumnIndexOrThrow("OrderAddStartID");
            final int _cursorIndexOfOrderBillCode = _cursor.getColumnIndexOrThrow("OrderBillCode");
            final int _cursorIndexOfOrderDate = _cursor.getColumnIndexOrThrow("OrderDate");
            final int _cursorIndexOfOrderID = _cursor.getColumnIndexOrThrow("OrderID");
            final int _cursorIndexOfOrderMoney = _cursor.getColumnIndexOrThrow("OrderMoney");
            final int _cursorIndexOfOrderRemark = _cursor.getColumnIndexOrThrow("OrderRemark");
            // The local name drops the underscore, but the column looked up is still "Parent_ID",
            // matching the insert.
            final int _cursorIndexOfParentID = _cursor.getColumnIndexOrThrow("Parent_ID");
            final int _cursorIndexOfPhoneEnd = _cursor.getColumnIndexOrThrow("PhoneEnd");
            final int _cursorIndexOfPhoneStart = _cursor.getColumnIndexOrThrow("PhoneStart");
            final int _cursorIndexOfProvinceNameEnd = _cursor.getColumnIndexOrThrow("ProvinceNameEnd");
            final int _cursorIndexOfProvinceNameStart = _cursor.getColumnIndexOrThrow("ProvinceNameStart");
            final int _cursorIndexOfReceiptCode = _cursor.getColumnIndexOrThrow("ReceiptCode");
            final int _cursorIndexOfReceiptMoney = _cursor.getColumnIndexOrThrow("ReceiptMoney");
            final int _cursorIndexOfReceiptMoneyState = _cursor.getColumnIndexOrThrow("ReceiptMoneyState");
            final int _cursorIndexOfReceiptType = _cursor.getColumnIndexOrThrow("ReceiptType");
            final int _cursorIndexOfRelationMoney = _cursor.getColumnIndexOrThrow("RelationMoney");
            final int _cursorIndexOfShipmentState = _cursor.getColumnIndexOrThrow("ShipmentState");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("StartDate");
            final int _cursorIndexOfStartPlanDate = _cursor.getColumnIndexOrThrow("StartPlanDate");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("State");
            final int _cursorIndexOfTelEnd = _cursor.getColumnIndexOrThrow("TelEnd");
            final int _cursorIndexOfTelStart = _cursor.getColumnIndexOrThrow("TelStart");
            final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("TotalMoney");
            final int _cursorIndexOfTransActionMoney = _cursor.getColumnIndexOrThrow("TransActionMoney");
            final int _cursorIndexOfTruckCode = _cursor.getColumnIndexOrThrow("TruckCode");
            final int _cursorIndexOfTruckID = _cursor.getColumnIndexOrThrow("TruckID");
            final int _cursorIndexOfUnfinishedChargeNums = _cursor.getColumnIndexOrThrow("UnfinishedChargeNums");
            final int _cursorIndexOfVouchType = _cursor.getColumnIndexOrThrow("VouchType");
            final int _cursorIndexOfRealStartDate = _cursor.getColumnIndexOrThrow("RealStartDate");
            final int _cursorIndexOfRealEndDate = _cursor.getColumnIndexOrThrow("RealEndDate");
            final int _cursorIndexOfStartAddress = _cursor.getColumnIndexOrThrow("StartAddress");
            final int _cursorIndexOfEndAddress = _cursor.getColumnIndexOrThrow("EndAddress");
            final int _cursorIndexOfSelfCustomerName = _cursor.getColumnIndexOrThrow("selfCustomerName");
            final int _cursorIndexOfIsSendNetworkPlatform = _cursor.getColumnIndexOrThrow("IsSendNetworkPlatform");
            final int _cursorIndexOfNewShipmentState = _cursor.getColumnIndexOrThrow("NewShipmentState");

            // Sized up front from the number of rows, so the list does not grow while rows are
            // added.
            final List<OrderModel> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one.
            // The loop ends once moveToNext returns false, which happens at once when the cursor
            // has no rows.
            while (_cursor.moveToNext()) {
                final OrderModel _item;
                // A new model is made for each row, so the objects in the returned list never
                // share state.
                _item = new OrderModel();
                // Read with getInt although bind wrote it with bindLong. Ids above the int range
                // would not read back as stored.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.OrderState = _cursor.getInt(_cursorIndexOfOrderState);
                _item.OrderType = _cursor.getInt(_cursorIndexOfOrderType);
                // getString returns null for an SQL NULL, so a field the insert stored with
                // bindNull comes back as null.
                _item.AddressEnd = _cursor.getString(_cursorIndexOfAddressEnd);
                _item.AddressStart = _cursor.getString(_cursorIndexOfAddressStart);
                // Read as a double to match bindDouble in the insert; the other double columns,
                // RelationMoney and TotalMoney, are read the same way.
                _item.AdvanceMoney = _cursor.getDouble(_cursorIndexOfAdvanceMoney);
                _item.AdvanceMoneyState = _cursor.getString(_cursorIndexOfAdvanceMoneyState);
                _item.CargoName = _cursor.getString(_cursorIndexOfCargoName);
                _item.CarriageStatus = _cursor.getString(_cursorIndexOfCarriageStatus);
                _item.CarrierID = _cursor.getString(_cursorIndexOfCarrierID);
                _item.CarrierName = _cursor.getString(_cursorIndexOfCarrierName);
                _item.ChargeMoney = _cursor.getString(_cursorIndexOfChargeMoney);
                _item.CityNameEnd = _cursor.getString(_cursorIndexOfCityNameEnd);
                _item.CityNameStart = _cursor.getString(_cursorIndexOfCityNameStart);
                _item.DeliveryMoney = _cursor.getString(_cursorIndexOfDeliveryMoney);
                _item.DeliveryMoneyState = _cursor.getString(_cursorIndexOfDeliveryMoneyState);
                _item.Driver = _cursor.getString(_cursorIndexOfDriver);
                _item.DriverID = _cursor.getString(_cursorIndexOfDriverID);
                _item.DriverPhone = _cursor.getString(_cursorIndexOfDriverPhone);
                _item.ChildOrderBillCode = _cursor.getString(_cursorIndexOfChildOrderBillCode);
                _item.DueType = _cursor.getString(_cursorIndexOfDueType);
                _item.EndDate = _cursor.getString(_cursorIndexOfEndDate);
                _item.EndPlanDate = _cursor.getString(_cursorIndexOfEndPlanDate);
                _item.InputDate = _cursor.getString(_cursorIndexOfInputDate);
                _item.InputUID = _cursor.getString(_cursorIndexOfInputUID);
                _item.LankerEnd = _cursor.getString(_cursorIndexOfLankerEnd);
                _item.LankerStart = _cursor.getString(_cursorIndexOfLankerStart);
                _item.LatEnd = _cursor.getString(_cursorIndexOfLatEnd);
                _item.LatStart = _cursor.getString(_cursorIndexOfLatStart);
                _item.LngEnd = _cursor.getString(_cursorIndexOfLngEnd);
                _item.LngStart = _cursor.getString(_cursorIndexOfLngStart);
                _item.ORGID = _cursor.getString(_cursorIndexOfORGID);
                _item.ORGName = _cursor.getString(_cursorIndexOfORGName);
                _item.ORGNameEnd = _cursor.getString(_cursorIndexOfORGNameEnd);
                _item.ORGNameStart = _cursor.getString(_cursorIndexOfORGNameStart);
                _item.OfflinePayment = _cursor.getString(_cursorIndexOfOfflinePayment);
                _item.OnlinePayment = _cursor.getString(_cursorIndexOfOnlinePayment);
                _item.OrderAddEndID = _cursor.getString(_cursorIndexOfOrderAddEndID);
                _item.OrderAddStartID = _cursor.getString(_cursorIndexOfOrderAddStartID);
                _item.OrderBillCode = _cursor.getString(_cursorIndexOfOrderBillCode);
                _item.OrderDate = _cursor.getString(_cursorIndexOfOrderDate);
                _item.OrderID = _cursor.getString(_cursorIndexOfOrderID);
                _item.OrderMoney = _cursor.getString(_cursorIndexOfOrderMoney);
                _item.OrderRemark = _cursor.getString(_cursorIndexOfOrderRemark);
                _item.Parent_ID = _cursor.getString(_cursorIndexOfParentID);
                _item.PhoneEnd = _cursor.getString(_cursorIndexOfPhoneEnd);
                _item.PhoneStart = _cursor.getString(_cursorIndexOfPhoneStart);
                _item.ProvinceNameEnd = _cursor.getString(_cursorIndexOfProvinceNameEnd);
                _item.ProvinceNameStart = _cursor.getString(_cursorIndexOfProvinceNameStart);
                _item.ReceiptCode = _cursor.getString(_cursorIndexOfReceiptCode);
                _item.ReceiptMoney = _cursor.getString(_cursorIndexOfReceiptMoney);
                _item.ReceiptMoneyState = _cursor.getString(_cursorIndexOfReceiptMoneyState);
                // The numeric columns are read back with getInt or getDouble, matching how bind
                // wrote them as longs and doubles.
                _item.ReceiptType = _cursor.getInt(_cursorIndexOfReceiptType);
                _item.RelationMoney = _cursor.getDouble(_cursorIndexOfRelationMoney);
                _item.ShipmentState = _cursor.getInt(_cursorIndexOfShipmentState);
                _item.StartDate = _cursor.getString(_cursorIndexOfStartDate);
                _item.StartPlanDate = _cursor.getString(_cursorIndexOfStartPlanDate);
                _item.State = _cursor.getString(_cursorIndexOfState);
                _item.TelEnd = _cursor.getString(_cursorIndexOfTelEnd);
                _item.TelStart = _cursor.getString(_cursorIndexOfTelStart);
                _item.TotalMoney = _cursor.getDouble(_cursorIndexOfTotalMoney);
                _item.TransActionMoney = _cursor.getString(_cursorIndexOfTransActionMoney);
                _item.TruckCode = _cursor.getString(_cursorIndexOfTruckCode);
                _item.TruckID = _cursor.getString(_cursorIndexOfTruckID);
                _item.UnfinishedChargeNums = _cursor.getInt(_cursorIndexOfUnfinishedChargeNums);
                _item.VouchType = _cursor.getString(_cursorIndexOfVouchType);
                _item.RealStartDate = _cursor.getString(_cursorIndexOfRealStartDate);
                _item.RealEndDate = _cursor.getString(_cursorIndexOfRealEndDate);
                _item.StartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                _item.EndAddress = _cursor.getString(_cursorIndexOfEndAddress);
                _item.selfCustomerName = _cursor.getString(_cursorIndexOfSelfCustomerName);
                _item.IsSendNetworkPlatform = _cursor.getInt(_cursorIndexOfIsSendNetworkPlatform);
                _item.NewShipmentState = _cursor.getInt(_cursorIndexOfNewShipmentState);
                // Rows are added in the order the cursor returns them. The query has no ORDER BY,
                // so the order of the result is not fixed.
                _result.add(_item);
            }
            // The return value is computed before the finally block runs, so the list is complete
            // before the cursor closes.
            return _result;
        } finally {
            // Runs on both normal return and exceptions, so the cursor never stays open after this
            // method.
            _cursor.close();
            // Releasing after the cursor closes gives the pooled query back for later use; its
            // bound values belong only to this call.
            _statement.release();
        }
    }
}
