/*
 * Contract for the account layer: binding an activity, registration, login and logout, guest and
 * profile queries, and a login flag exposed as Compose MutableState so UI can observe it. The
 * nested AccountManagerDefaults class supplies static helpers that resolve default arguments for
 * callers.
 */
package app.login;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 账号系统统一入口（登录/游客/昵称等）
 */
public interface AccountManager {
    void bindActivity(@NotNull ComponentActivity activity);

    void refresh();

    boolean isSyncing();

    void runWhenReady(@NotNull Function0<Unit> action);

    @NotNull
    String getAccountName();

    boolean isGuest();

    @Nullable
    String getUserId6();

    @Nullable
    String getAvatarUrl(boolean forceRefresh);

    @Nullable
    String getNickname();

    void registerAccount(@NotNull String account, @NotNull String pwd, @NotNull String confirm, @NotNull ComponentActivity activity);

    void login(@NotNull String account, @NotNull String pwd);

    void logout();

    boolean isLoggedIn();

    void requestLogin(@NotNull ComponentActivity activity);

    void showLoginDialog(@NotNull ComponentActivity activity);

    boolean isBound();

    @NotNull
    MutableState<Boolean> getLoginState();

    final class AccountManagerDefaults {
        /**
         * When bit 0 of mask is set, forceRefresh falls back to false before the call is sent to
         * the receiver. For example, mask 1 with forceRefresh true still passes false. A non-null
         * last argument throws, which refuses super-style calls that use defaults.
         */
        public static String getAvatarUrl$default(
                AccountManager receiver,
                boolean forceRefresh,
                int mask,
                Object any
        ) {
            if (any != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAvatarUrl");
            }
            if ((mask & 1) != 0) {
                forceRefresh = false;
            }
            return receiver.getAvatarUrl(forceRefresh);
        }

        /**
         * Returns false for every receiver; it never calls receiver.isGuest().
         */
        public static boolean isGuest(@NotNull AccountManager receiver) {
            return false;
        }
    }
}
