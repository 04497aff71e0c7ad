/*
 * Extension role: role data goes to the UC builder's role report, while setData does nothing.
 */
package com.branovex.superstar.UC.stub;

import android.content.Context;

import com.branovex.superstar.UC.base.IExtend;

final class ExtendImpl implements IExtend {

    public final void setRoleData(Context context, String roleId, String
            roleName, String roleLevel, String zoneId, String zoneName) {
        UCSdkBuilder.getInstance().submitRoleData(roleId, roleName, roleLevel, zoneId, zoneName);
    }

    /**
     * Accepts and discards its arguments.
     */
    public final void setData(Context context, String playerId, Object extra) {
    }
}
