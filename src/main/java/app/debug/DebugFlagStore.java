/*
 * Keeps one process-wide set of debug switches. Every flag is a public static boolean, so the
 * INSTANCE accessors and direct field access read and write the same values. It implements
 * DebugConfig, and overridden pairs that DebugConfig does not declare must come from
 * CoreDebugConfig. forceWin, showFps and verboseLog have accessors outside any interface, and
 * DebugScreen's back action clears the last two. Nothing here saves the flags, so they return to
 * false when the process restarts.
 */
package app.debug;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DebugFlagStore implements DebugConfig {
    /**
     * Shared instance used by DebugScreen. Because all state is static, any other instance would
     * read and write the same flags.
     */
    @NotNull
    public static final DebugFlagStore INSTANCE = new DebugFlagStore();

    public static final int $stable = 8;
    /**
     * Static booleans start false, so every debug switch begins off. The fields are public, so
     * code can also bypass the accessors.
     */
    public static boolean verboseLog;
    public static boolean showFps;
    /**
     * forceWin and autoWin are separate fields; setting one leaves the other unchanged.
     */
    public static boolean forceWin;
    public static boolean instantKill;
    public static boolean slowMotion;
    public static boolean showHitbox;
    public static boolean noClip;
    public static boolean logEvents;
    public static boolean noCooldown;
    public static boolean fastForward;
    public static boolean skipIntro;
    public static boolean autoWin;
    public static boolean hp100;
    public static boolean easySkill;
    public static boolean unbreakable;
    public static boolean attack100;
    public static boolean defense100;
    public static boolean dodge100;
    public static boolean fatal100;
    public static boolean singleStep;
    public static boolean freeCamera;
    public static boolean invincible;

    /**
     * This accessor pair belongs to no interface, so it is reachable only through the concrete
     * DebugFlagStore type.
     */
    public final boolean getForceWin() {
        return forceWin;
    }

    public final void setForceWin(boolean value) {
        forceWin = value;
    }

    /**
     * Cleared together with verboseLog when the debug page's back action runs.
     */
    public final boolean getShowFps() {
        return showFps;
    }

    public final void setShowFps(boolean value) {
        showFps = value;
    }

    public final boolean getVerboseLog() {
        return verboseLog;
    }

    public final void setVerboseLog(boolean value) {
        verboseLog = value;
    }

    /**
     * Reads autoWin only; forceWin is stored and read independently.
     */
    @Override
    public boolean getAutoWin() {
        return autoWin;
    }

    @Override
    public void setAutoWin(boolean value) {
        autoWin = value;
    }

    @Override
    public boolean getSkipIntro() {
        return skipIntro;
    }

    @Override
    public void setSkipIntro(boolean value) {
        skipIntro = value;
    }

    @Override
    public boolean getSlowMotion() {
        return slowMotion;
    }

    @Override
    public void setSlowMotion(boolean value) {
        slowMotion = value;
    }

    @Override
    public boolean getFreeCamera() {
        return freeCamera;
    }

    @Override
    public void setFreeCamera(boolean value) {
        freeCamera = value;
    }

    /**
     * DebugConfig declares no such method, so this override comes from CoreDebugConfig. The same
     * holds for easySkill, unbreakable, hp100, attack100, defense100, dodge100 and fatal100.
     */
    @Override
    public boolean getSingleStep() {
        return singleStep;
    }

    @Override
    public void setSingleStep(boolean value) {
        singleStep = value;
    }

    @Override
    public boolean getFastForward() {
        return fastForward;
    }

    @Override
    public void setFastForward(boolean value) {
        fastForward = value;
    }

    @Override
    public boolean getInstantKill() {
        return instantKill;
    }

    @Override
    public void setInstantKill(boolean value) {
        instantKill = value;
    }

    @Override
    public boolean getEasySkill() {
        return easySkill;
    }

    @Override
    public void setEasySkill(boolean value) {
        easySkill = value;
    }

    @Override
    public boolean getUnbreakable() {
        return unbreakable;
    }

    @Override
    public void setUnbreakable(boolean value) {
        unbreakable = value;
    }

    @Override
    public boolean getNoClip() {
        return noClip;
    }

    @Override
    public void setNoClip(boolean value) {
        noClip = value;
    }

    /**
     * Like the other flags, hp100 only records the switch; this class never acts on it.
     */
    @Override
    public boolean getHp100() {
        return hp100;
    }

    @Override
    public void setHp100(boolean value) {
        hp100 = value;
    }

    @Override
    public boolean getAttack100() {
        return attack100;
    }

    @Override
    public void setAttack100(boolean value) {
        attack100 = value;
    }

    @Override
    public boolean getDefense100() {
        return defense100;
    }

    @Override
    public void setDefense100(boolean value) {
        defense100 = value;
    }

    @Override
    public boolean getDodge100() {
        return dodge100;
    }

    @Override
    public void setDodge100(boolean value) {
        dodge100 = value;
    }

    @Override
    public boolean getFatal100() {
        return fatal100;
    }

    @Override
    public void setFatal100(boolean value) {
        fatal100 = value;
    }

    @Override
    public boolean getInvincible() {
        return invincible;
    }

    @Override
    public void setInvincible(boolean value) {
        invincible = value;
    }

    @Override
    public boolean getNoCooldown() {
        return noCooldown;
    }

    @Override
    public void setNoCooldown(boolean value) {
        noCooldown = value;
    }

    @Override
    public boolean getShowHitbox() {
        return showHitbox;
    }

    @Override
    public void setShowHitbox(boolean value) {
        showHitbox = value;
    }

    @Override
    public boolean getLogEvents() {
        return logEvents;
    }

    @Override
    public void setLogEvents(boolean value) {
        logEvents = value;
    }
}
