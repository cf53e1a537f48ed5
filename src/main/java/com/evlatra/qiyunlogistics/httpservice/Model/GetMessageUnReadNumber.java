/*
 * Reply with unread message counts: a total plus separate counts for system, order, finance and
 * other messages.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class GetMessageUnReadNumber {

    public int AllUnReadNum ;
    public int SystemUnReadNum ;//系统
    public int OrderUnReadNum ;//订单
    public int FinanceUnReadNum ;//财务
    public int OtherUnReadNum ;//其他
    public ErrorModel error;

}
