/*
 * Named environment value; an id of 0 marks it as normal, and create takes the id first.
 */
package com.pelsalio.core.model.environment

class Environment(
    val name: String,
    val id: Int
) {
    fun isNormal() = id == 0
    
    companion object {
        fun create(id: Int, name: String): Environment {
            return Environment(name, id)
        }
    }
}
