/*
 * Factory for the UC implementations of the SDK roles. The charger, activity stub, exiter and user
 * manager are each created on first request. The same object is returned on later calls to this
 * factory, so state such as a pending payment or the foreground flag persists between calls.
 */
package com.branovex.superstar.UC.stub;

import com.branovex.superstar.UC.base.IActivityStub;
import com.branovex.superstar.UC.base.IAdapterFactory;
import com.branovex.superstar.UC.base.ICharger;
import com.branovex.superstar.UC.base.IExiter;
import com.branovex.superstar.UC.base.IExtend;
import com.branovex.superstar.UC.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {

    private ChargerImpl chargerImpl;
    private ActivityStubImpl activityStubImpl;
    private ExiterImpl exiterImpl;
    private UserManagerImpl userManagerImpl;

    public ICharger charger() {
        if (chargerImpl == null) {
            chargerImpl = new ChargerImpl();
        }
        return chargerImpl;
    }

    public IActivityStub activityStub() {
        if (activityStubImpl == null) {
            activityStubImpl = new ActivityStubImpl();
        }
        return activityStubImpl;
    }

    public IExiter exiter() {
        if (exiterImpl == null) {
            exiterImpl = new ExiterImpl();
        }
        return exiterImpl;
    }

    public IUserManager userManager() {
        if (userManagerImpl == null) {
            userManagerImpl = new UserManagerImpl();
        }
        return userManagerImpl;
    }

    public IExtend extend() {
        // Unlike the other roles, a new ExtendImpl is built on every call; it holds no fields.
        return new ExtendImpl();
    }
}
