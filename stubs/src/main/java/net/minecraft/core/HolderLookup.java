// Stand-in for the game's HolderLookup; its Provider carries nothing here.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
