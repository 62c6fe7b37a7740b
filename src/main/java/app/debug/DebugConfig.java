/*
 * Declares eleven boolean debug switches, each as a getter/setter pair, on top of those inherited
 * from CoreDebugConfig. DebugFlagStore implements it and backs every pair with a static field, so
 * any implementation shares no per-object state through this contract itself.
 */
package app.debug;

import com.pelsalio.core.debug.CoreDebugConfig;

public interface DebugConfig extends CoreDebugConfig {
    boolean getAutoWin();

    boolean getFastForward();

    boolean getFreeCamera();

    boolean getInstantKill();

    boolean getInvincible();

    boolean getLogEvents();

    boolean getNoClip();

    boolean getNoCooldown();

    boolean getShowHitbox();

    boolean getSkipIntro();

    boolean getSlowMotion();

    void setAutoWin(boolean value);

    void setFastForward(boolean value);

    void setFreeCamera(boolean value);

    void setInstantKill(boolean value);

    void setInvincible(boolean value);

    void setLogEvents(boolean value);

    void setNoClip(boolean value);

    void setNoCooldown(boolean value);

    void setShowHitbox(boolean value);

    void setSkipIntro(boolean value);

    void setSlowMotion(boolean value);
}
