// Stand-in for com.m3839.sdk.single.UnionFcmParam of the HYKB anti-addiction SDK (portal AAR):
// the start-up parameters, made with its Builder.
package com.m3839.sdk.single

class UnionFcmParam private constructor(val gameId: String, val orientation: Int) {
    class Builder {
        private var gameId = ""
        private var orientation = 0

        fun setGameId(gameId: String): Builder = apply { this.gameId = gameId }

        fun setOrientation(orientation: Int): Builder = apply { this.orientation = orientation }

        fun build(): UnionFcmParam = UnionFcmParam(gameId, orientation)
    }
}
