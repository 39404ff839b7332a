// Stand-in for Forge's FMLCommonSetupEvent, written for this project's host; not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus after registration, on both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
