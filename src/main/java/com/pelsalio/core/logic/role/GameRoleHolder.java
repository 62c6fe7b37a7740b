package com.pelsalio.core.logic.role;

import com.pelsalio.core.logic.identifier.RoleIdentifier;
import com.pelsalio.core.model.role.Role;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The roles on the battle field by slot, and the lookups skills use to pick targets. Lists without
 * "All" leave out roles that are over (dead and removed); row lists keep empty slots as null.
 */
public interface GameRoleHolder {
    @Nullable
    Role getRole(@NotNull RoleIdentifier roleIdentifier);

    @NotNull
    Map<Integer, Role> getRoleMap();

    @Nullable
    Role getDirectPeer(@NotNull Role role);

    @NotNull
    List<Role> getMyRowRoles(@NotNull Role role);

    @NotNull
    List<Role> getMyColumnRoles(@NotNull Role role);

    @NotNull
    List<Role> getMyColumnBackRole(@NotNull Role role);

    @NotNull
    List<Role> getPeerColumnRoles(@NotNull Role role);

    @NotNull
    List<Role> getPeerColumnBackRole(@NotNull Role role);

    void addMinion(@NotNull Role role);

    @NotNull
    List<Role> getAllEnemies();

    @NotNull
    List<Role> getAllPlayers();

    @NotNull
    List<Role> getAllRoles();

    @NotNull
    List<Role> getEnemies();

    @NotNull
    List<Role> getEnemiesRow1();

    @NotNull
    List<Role> getEnemiesRow2();

    @NotNull
    List<Role> getPlayers();

    @NotNull
    List<Role> getPlayersRow1();

    @NotNull
    List<Role> getPlayersRow2();

    @NotNull
    List<Role> getRow1ByRole(@NotNull Role role);

    @NotNull
    List<Role> getRow2ByRole(@NotNull Role role);

    @NotNull
    List<Role> getPeerRow1ByRole(@NotNull Role role);

    @NotNull
    List<Role> getPeerRow2ByRole(@NotNull Role role);

    @Nullable
    Role getMinion(@NotNull Role role);

    @NotNull
    Role randomRole();

    @Nullable
    Role getMyMaster(@NotNull Role role);

    @Nullable
    Role getMyMinion(@NotNull Role role);

    /**
     * The live roles on the same side as identifier, itself included.
     */
    @NotNull
    default List<Role> getMyTeamRoles(@NotNull RoleIdentifier identifier) {
        return identifier.isPlayerSide() ? getPlayers() : getEnemies();
    }

    /**
     * The live roles on the other side from identifier.
     */
    @NotNull
    default List<Role> getPeerTeamRoles(@NotNull RoleIdentifier identifier) {
        return identifier.isPlayerSide() ? getEnemies() : getPlayers();
    }
}
