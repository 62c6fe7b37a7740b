/*
 * Holds two fixed lists of item ids, exposed through static getters, plus four limit constants.
 * ids covers 8001–8099 and 8125–8168 (143 entries). extraIds covers 8114–8124 (11 entries). The
 * two lists never overlap, and 8100–8113 belong to neither.
 */
package pvp;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ItemIdLists {
    public static final int defaultLimit = 10;
    public static final int largeLimit = 20;
    public static final int pageLimit = 10;
    public static final int maxLimit = 1000;
    /**
     * Because of the gap, index i equals 8001 + i only up to index 98; index 99 holds 8125.
     */
    @NotNull
    public static final List<Integer> ids = CollectionsKt.listOf(new Integer[]{8001, 8002, 8003, 8004, 8005, 8006, 8007, 8008, 8009, 8010, 8011, 8012, 8013, 8014, 8015, 8016, 8017, 8018, 8019, 8020, 8021, 8022, 8023, 8024, 8025, 8026, 8027, 8028, 8029, 8030, 8031, 8032, 8033, 8034, 8035, 8036, 8037, 8038, 8039, 8040, 8041, 8042, 8043, 8044, 8045, 8046, 8047, 8048, 8049, 8050, 8051, 8052, 8053, 8054, 8055, 8056, 8057, 8058, 8059, 8060, 8061, 8062, 8063, 8064, 8065, 8066, 8067, 8068, 8069, 8070, 8071, 8072, 8073, 8074, 8075, 8076, 8077, 8078, 8079, 8080, 8081, 8082, 8083, 8084, 8085, 8086, 8087, 8088, 8089, 8090, 8091, 8092, 8093, 8094, 8095, 8096, 8097, 8098, 8099, 8125, 8126, 8127, 8128, 8129, 8130, 8131, 8132, 8133, 8134, 8135, 8136, 8137, 8138, 8139, 8140, 8141, 8142, 8143, 8144, 8145, 8146, 8147, 8148, 8149, 8150, 8151, 8152, 8153, 8154, 8155, 8156, 8157, 8158, 8159, 8160, 8161, 8162, 8163, 8164, 8165, 8166, 8167, 8168});
    /**
     * These eleven ids sit inside the gap left in ids.
     */
    @NotNull
    public static final List<Integer> extraIds = CollectionsKt.listOf(new Integer[]{8114, 8115, 8116, 8117, 8118, 8119, 8120, 8121, 8122, 8123, 8124});

    @NotNull
    public static final List<Integer> getExtraIds() {
        return extraIds;
    }

    @NotNull
    public static final List<Integer> getIds() {
        return ids;
    }
}
