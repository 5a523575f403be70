package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The user's income account: tickets earned, the money they are worth, and the withdrawals made.
 */
public class RespIncomeAccountBean extends BaseBean {

    /** Tickets (宅券) received from gifts. */
    public int tickets;
    /** Tickets that can still be withdrawn or exchanged. */
    public int availableTickets;
    /** What the available tickets are worth, in yuan. */
    public String availableIncome;
    public List<WithdrawBean> withdraws;

    public static class WithdrawBean {
        public int tickets;
        public String money;
        /** 0 under review, 1 paid out, 2 refused. */
        public int state;
        public String logtime;
    }
}
