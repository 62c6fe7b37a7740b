/*
 * Declares the suspend-style cloud-save operations: fetch a GameSaver, apply one, load the
 * profile, and pick a slot. Each method takes a Continuation, following Kotlin's convention for
 * suspend functions. The returned Object is either the result or the coroutine suspension marker.
 * DefaultImpls fills in a false append when a caller omits it.
 */
package app.zenvadex;

import api.CommonResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 云存档API接口
 */
public interface ZenvaDexApi {
    
    /**
     * 获取云存档
     */
    @Nullable
    Object getZenvaDex(boolean append, @NotNull Continuation<? super GameSaver> continuation);

    /**
     * 使用指定的云存档
     * @param saver 要使用的存档
     */
    @Nullable
    Object useThisZenvaDex(@NotNull GameSaver saver, boolean append, @NotNull Continuation<? super Unit> continuation);
    
    /**
     * 加载profile
     */
    @Nullable
    Object loadProfile(@NotNull Continuation<? super CommonResult> continuation);
    
    /**
     * 选择存档槽位
     * @param slotNumber 存档槽位号
     */
    @Nullable
    Object selectSlot(int slotNumber, @NotNull Continuation<? super Unit> continuation);

    /**
     * 带默认参数的调用入口，mask 中对应位被置位时使用默认值 false
     */
    final class DefaultImpls {
        /**
         * Applies default arguments from mask, then forwards to getZenvaDex on the given
         * instance.
         */
        public static Object getZenvaDex$default(ZenvaDexApi api, boolean append, Continuation continuation, int mask, Object superCall) {
            // Only a null superCall is accepted. Any other value throws before the interface
            // method is reached.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getZenvaDex");
            }
            // Bit value 1 stands for append, the first parameter. For example, mask 1 forces
            // false, and mask 0 keeps the caller's value.
            return api.getZenvaDex((mask & 1) != 0 ? false : append, continuation);
        }

        /**
         * Applies default arguments from mask, then forwards to useThisZenvaDex. saver is never
         * replaced.
         */
        public static Object useThisZenvaDex$default(ZenvaDexApi api, GameSaver saver, boolean append, Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: useThisZenvaDex");
            }
            // Bit value 2 is checked because append is the second parameter here. For example,
            // mask 2 or 3 passes false, while mask 1 leaves append unchanged.
            return api.useThisZenvaDex(saver, (mask & 2) != 0 ? false : append, continuation);
        }
    }
}
