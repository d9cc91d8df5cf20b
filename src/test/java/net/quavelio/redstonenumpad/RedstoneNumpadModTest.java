/*
 * End-to-end tests that load the mod into the game classes under stubs and drive it with console
 * commands: setblock, use, click, type, key, resize, insert and extract. Each test then checks the
 * server level and, where it matters, the client level. The tests cover registration, a press
 * setting a level and showing its name, the keypad's face and mirroring rules, the naming GUI's
 * save-and-reopen cycle, key handling in a focused box, and item transfer. All tests share one
 * game, so each places its blocks at its own height.
 */
package net.quavelio.redstonenumpad;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.quavelio.redstonenumpad.block.NumpadBlock;
import net.quavelio.redstonenumpad.block.NumpadScreenBlock;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in game's console, as a player would. */
class RedstoneNumpadModTest {
	/**
	 * A single shared game. Blocks, the open screen and the open menu carry over between tests,
	 * which is why tests close their GUIs and use separate coordinates.
	 */
	private static final Minecraft GAME = Minecraft.getInstance();

	@BeforeAll
	static void load() throws Exception {
		// Runs once before every test, so registries, capabilities and screen factories are filled
		// before any lookup.
		ModLoader.load();
	}

	private static String run(String command) {
		return Main.run(command);
	}

	@Test
	void loadingRegistersBlocksEntitiesMenuVariablesCapabilitiesAndScreen() {
		assertInstanceOf(NumpadBlock.class, BuiltInRegistries.BLOCK.getValue(Identifier.parse("redstone_numpad:numpad")));
		assertInstanceOf(NumpadScreenBlock.class, BuiltInRegistries.BLOCK.getValue(Identifier.parse("redstone_numpad:numpad_screen")));
		BlockEntityType<?> numpad = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse("redstone_numpad:numpad"));
		BlockEntityType<?> screen = BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse("redstone_numpad:numpad_screen"));
		// Both block entity types must have an item capability provider, because the insert and
		// extract commands in the last test go through it.
		assertTrue(Capabilities.Item.BLOCK.providers.keySet().containsAll(List.of(numpad, screen)));
		assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse("redstone_numpad:player_variables")));
		assertTrue(RegisterMenuScreensEvent.SCREENS.containsKey(BuiltInRegistries.MENU.getValue(Identifier.parse("redstone_numpad:numpad_gui"))));
	}

	@Test
	void pressSetsLevelSignalActionBarAndScreens() {
		run("setblock 0 64 0 redstone_numpad:numpad facing=north");
		run("setblock 0 65 0 redstone_numpad:numpad_screen");
		run("setblock 1 64 0 redstone_numpad:numpad_screen");
		// As the game's data command would store it.
		GAME.serverLevel.getBlockEntity(new BlockPos(0, 64, 0)).getPersistentData().putString("s1m", "Lamp");
		// On the front of a north-facing numpad, the hit (0.85, 0.85) picks level 1. With s1m set
		// to Lamp, the action bar shows Lamp after the colour code §c.
		assertTrue(run("use 0 64 0 north 0.85 0.85 0.0").contains("[action bar] §cLamp\n"));
		assertEquals("Signal: 1\n", run("signal 0 64 0"));
		// Both levels are checked, so the press must reach the client copy of the block state, not
		// only the server's.
		for (Level level : List.of(GAME.serverLevel, GAME.level)) {
			BlockState state = level.getBlockState(new BlockPos(0, 64, 0));
			assertEquals(List.of(1, 1), List.of(state.getValue(NumpadBlock.NUM_POWER), state.getValue(NumpadBlock.BLOCKSTATE)));
		}
		// One screen sits above the numpad and one beside it. Both receive the name, so the
		// procedure reaches more than one neighbouring position.
		for (BlockPos screen : List.of(new BlockPos(0, 65, 0), new BlockPos(1, 64, 0)))
			assertEquals("Lamp", GAME.level.getBlockEntity(screen).getPersistentData().getStringOr("display_text", ""));
	}

	private static int press(int x, String face, double hitX, double hitY, double hitZ) {
		run("use " + x + " 70 0 " + face + " " + hitX + " " + hitY + " " + hitZ);
		// Returns the server's level after the click. Because the state keeps that level, the next
		// press starts from it.
		return GAME.serverLevel.getBlockState(new BlockPos(x, 70, 0)).getValue(NumpadBlock.NUM_POWER);
	}

	@Test
	void southMirrorsNorthAndWestMirrorsEast() {
		String[] faces = {"north", "south", "east", "west"};
		for (int i = 0; i < 4; i++)
			run("setblock " + (10 + 2 * i) + " 70 0 redstone_numpad:numpad facing=" + faces[i]);
		// The upper right area (0.85, 0.85) gives 1, and a low centre point (0.5, 0.2) gives 0.
		assertEquals(1, press(10, "north", 0.85, 0.85, 0));
		assertEquals(0, press(10, "north", 0.5, 0.2, 0));
		Set<Integer> keys = new HashSet<>();
		for (int column = 1; column <= 9; column++)
			for (int row = 1; row <= 9; row++) {
				// Samples a 9 by 9 grid in tenths; for example, column 3 and row 7 give across
				// 0.3, mirrored 0.7 and up 0.7. South and west faces are seen from behind, so
				// their horizontal coordinate runs the other way.
				double across = column / 10.0, mirrored = (10 - column) / 10.0, up = row / 10.0;
				int north = press(10, "north", across, up, 0), east = press(14, "east", 1, up, across);
				keys.addAll(List.of(north, east));
				String at = " at column " + column + ", row " + row;
				assertEquals(north, press(12, "south", mirrored, up, 1), "south" + at);
				assertEquals(east, press(16, "west", 0, up, mirrored), "west" + at);
			}
		// Every level from 0 to 15 must be reachable somewhere on the grid.
		assertEquals(16, keys.size());
		// A click on another face than the front changes nothing.
		press(10, "north", 0.85, 0.85, 0);
		assertEquals(1, press(10, "east", 1, 0.85, 0.85));
	}

	@Test
	void guiSavesNamesAndFillsThemOnceOnReopen() {
		run("setblock 0 80 0 redstone_numpad:numpad facing=north");
		// With sneak, the right-click opens the naming GUI instead of pressing a key.
		assertTrue(run("use 0 80 0 north 0.5 0.5 0.0 sneak").contains("[screen opened] NumpadGui"));
		String frame = run("screen");
		assertTrue(frame.contains("text 'Here you can customize signals name.'") && frame.contains("button 'Save'"));
		// Counts occurrences of "box [". The split with limit -1 keeps trailing empty pieces, so
		// 16 boxes give 17 pieces.
		assertEquals(16, frame.split("box \\[", -1).length - 1);
		// In the default 427 by 240 window, (20, 40) falls in the box drawn at 13,34 and (300,
		// 150) in the one at 292,142. Their values end up in s1m and s15m, and the click at (200,
		// 210) hits Save.
		run("click 20 40");
		run("type Lamp");
		run("click 300 150");
		run("type All on");
		assertTrue(run("click 200 210").contains("[screen closed]"));
		// Saving also closes the menu on the server side.
		assertNull(GAME.serverPlayer.containerMenu);
		for (Level level : List.of(GAME.serverLevel, GAME.level)) {
			CompoundTag data = level.getBlockEntity(new BlockPos(0, 80, 0)).getPersistentData();
			// An untouched box is stored as an empty string rather than left out, since s2m reads
			// "" and not the fallback "?".
			assertEquals(List.of("Lamp", "All on", ""), List.of(data.getStringOr("s1m", "?"), data.getStringOr("s15m", "?"), data.getStringOr("s2m", "?")));
		}
		run("use 0 80 0 north 0.5 0.5 0.0 sneak");
		frame = run("screen");
		assertTrue(frame.contains("box [Lamp] at 13,34") && frame.contains("box [All on] at 292,142"), frame);
		// Later frames leave what the player types.
		run("click 20 40");
		run("type s");
		assertTrue(run("screen").contains("box [Lamps] at 13,34"));
		// Key 256 is escape, so the next test starts with no screen open.
		run("key 256");
	}

	@Test
	void focusedBoxTakesKeysEscapeClosesAndResizeKeepsText() {
		run("setblock 0 90 0 redstone_numpad:numpad facing=north");
		run("use 0 90 0 north 0.5 0.5 0.0 sneak");
		run("click 20 40");
		run("type e");
		// E, the inventory key, would close the GUI if the focused box did not take it.
		run("key 69");
		assertNotNull(GAME.screen);
		run("resize 500 300");
		// Resizing to 500 by 300 moves the centred layout by (500-427)/2 = 36 and (300-240)/2 =
		// 30, taking the box from 13,34 to 49,64, and its text survives the rebuild.
		assertTrue(run("screen").contains("box [e] at 49,64"));
		run("resize 427 240");
		run("click 20 40");
		// Escape still closes the GUI while a box has focus.
		assertTrue(run("key 256").contains("[screen closed]"));
		assertNull(GAME.serverPlayer.containerMenu);
	}

	@Test
	void itemsMoveInAndOutThroughTheCapability() {
		for (String block : List.of("numpad facing=north", "numpad_screen")) {
			run("setblock 0 100 0 redstone_numpad:" + block);
			// Inserting from above puts 5 stone in slot 0, and extracting from below takes 3 of
			// them, because every face reaches every slot.
			assertEquals("Inserted 5 stone; 5 stay\n", run("insert 0 100 0 up 5"));
			assertEquals(5, ((WorldlyContainer) GAME.serverLevel.getBlockEntity(new BlockPos(0, 100, 0))).getItem(0).getCount());
			assertEquals("Extracted 3 stone; 2 stay\n", run("extract 0 100 0 down 3"));
		}
	}
}
