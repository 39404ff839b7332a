/*
 * Declares a single method, CustomInitBrain, which returns a boolean.
 */
package com.galvevo.burningfurnace.util.villagerutil;

public interface IMinerVillagerLogic {
    boolean CustomInitBrain();
}
