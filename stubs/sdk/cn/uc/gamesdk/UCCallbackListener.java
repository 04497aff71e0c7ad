/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves: only the members this app calls. */
package cn.uc.gamesdk;

public interface UCCallbackListener {
    void callback(int code, Object msg);
}
