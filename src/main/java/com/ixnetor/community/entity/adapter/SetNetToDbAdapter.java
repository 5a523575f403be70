/*
 * Copies the id and name of each server friend set into a Table.SetBean row, keeping the input
 * order; a null list gives an empty list.
 */
package com.ixnetor.community.entity.adapter;

import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.net.RespSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's friend sets into database rows.
 */
public class SetNetToDbAdapter {

    public static List<Table.SetBean> convert(List<RespSet.SetInfo> sets) {
        List<Table.SetBean> result = new ArrayList<>();
        if (sets == null) {
            return result;
        }
        // Each entry becomes a new bean, so duplicate setIds stay duplicated.
        for (RespSet.SetInfo info : sets) {
            Table.SetBean bean = new Table.SetBean();
            bean.setId = info.setId;
            bean.setName = info.setName;
            result.add(bean);
        }
        return result;
    }
}
