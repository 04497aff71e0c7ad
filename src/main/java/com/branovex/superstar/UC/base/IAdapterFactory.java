/*
 * Supplies the five channel parts that SdkCore delegates to: payment, lifecycle, exit, user and
 * extra data.
 */
package com.branovex.superstar.UC.base;

public interface IAdapterFactory {
    ICharger charger();

    IActivityStub activityStub();

    IExiter exiter();

    IUserManager userManager();

    IExtend extend();
}
