/*
 * Declares the order operations: bulk insert, paged reads, deleting every row, and deleting a
 * range.
 */
package com.evlatra.qiyunlogistics.database;

import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;

import java.util.List;

public interface OrderDao {

    void insertAll(OrderModel... users);

    List<OrderModel> getOrders(int offset, int count);

    void deleteAll();

    void deleteByRange(int start, int end);
}
