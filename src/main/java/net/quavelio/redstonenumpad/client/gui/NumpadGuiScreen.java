/*
 * Client screen for a numpad container that draws a 421 by 231 textured panel with sixteen text
 * boxes and a save button. Each box's responder pushes every edit to the menu through
 * sendMenuStateUpdate under a name string such as "signal4Message", and updateMenuState writes
 * values coming the other way back into the matching box. The menuStateUpdateActive flag is raised
 * around those incoming writes so the responders do not send them straight back. The box fields
 * are only assigned in init, so rendering, key handling, resizing and incoming updates all depend
 * on init having run first. The save button sends button id 0 with the block coordinates to the
 * server and runs the same handler locally.
 */
package net.quavelio.redstonenumpad.client.gui;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.quavelio.redstonenumpad.init.RedstoneNumpadModScreens;
import net.quavelio.redstonenumpad.network.NumpadGuiButtonMessage;
import net.quavelio.redstonenumpad.procedures.SetGuiTextProcedure;
import net.quavelio.redstonenumpad.world.inventory.NumpadGuiMenu;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class NumpadGuiScreen extends AbstractContainerScreen<NumpadGuiMenu> implements RedstoneNumpadModScreens.ScreenAccessor {
    /**
     * World, coordinates and player are copied from the menu once at construction; they feed the
     * label procedure every frame and the save button's message.
     */
    @SuppressWarnings("FieldCanBeLocal") private final Level world;
    private final int x, y, z;
    @SuppressWarnings("FieldCanBeLocal") private final Player entity;
    /**
     * True only while updateMenuState is writing into a box; every responder checks it before
     * sending a change to the menu.
     */
    private boolean menuStateUpdateActive = false;

    /**
     * Each box is created anew in init, so these fields are null until init runs and are replaced
     * on every resize.
     */
    private EditBox signal0Message;
    private EditBox signal1Message;
    private EditBox signal2Message;
    private EditBox signal3Message;
    private EditBox signal4Message;
    private EditBox signal5Message;
    private EditBox signal6Message;
    private EditBox signal7Message;
    private EditBox signal8Message;
    private EditBox signal9Message;
    private EditBox signal10Message;
    private EditBox signal11Message;
    private EditBox signal12Message;
    private EditBox signal13Message;
    private EditBox signal14Message;
    private EditBox signal15Message;
    private Button button_save;

    /**
     * Drawn one-to-one at the panel's full image size by extractBackground.
     */
    private static final Identifier BACKGROUND = Identifier.parse("redstone_numpad:textures/screens/numpad_gui.png");

    public NumpadGuiScreen(NumpadGuiMenu container, Inventory inventory, Component text) {
        // The 421 by 231 size sets imageWidth and imageHeight; the superclass centres the panel
        // from these, e.g. a 854 wide window gives leftPos (854 - 421) / 2 = 216.
        super(container, inventory, text, 421, 231);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;

    }

    @Override
    public void updateMenuState(int elementType, String name, Object elementState) {
        menuStateUpdateActive = true;
        if (elementType == 0 && elementState instanceof String stringState) {
            // setValue fires the box's responder, and the raised flag is what keeps that responder
            // from echoing the received value back through sendMenuStateUpdate.
            if (name.equals("signal0Message")) signal0Message.setValue(stringState);
            else if (name.equals("signal1Message")) signal1Message.setValue(stringState);
            else if (name.equals("signal2Message")) signal2Message.setValue(stringState);
            else if (name.equals("signal3Message")) signal3Message.setValue(stringState);
            else if (name.equals("signal4Message")) signal4Message.setValue(stringState);
            else if (name.equals("signal5Message")) signal5Message.setValue(stringState);
            else if (name.equals("signal6Message")) signal6Message.setValue(stringState);
            else if (name.equals("signal7Message")) signal7Message.setValue(stringState);
            else if (name.equals("signal8Message")) signal8Message.setValue(stringState);
            else if (name.equals("signal9Message")) signal9Message.setValue(stringState);
            else if (name.equals("signal10Message")) signal10Message.setValue(stringState);
            else if (name.equals("signal11Message")) signal11Message.setValue(stringState);
            else if (name.equals("signal12Message")) signal12Message.setValue(stringState);
            else if (name.equals("signal13Message")) signal13Message.setValue(stringState);
            else if (name.equals("signal14Message")) signal14Message.setValue(stringState);
            else if (name.equals("signal15Message")) signal15Message.setValue(stringState);
        }
        menuStateUpdateActive = false;
    }

    @Override 
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The boxes were registered with addWidget, not addRenderableWidget, so the superclass
        // does not draw them; they are drawn here after super so they sit on top of the
        // background.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTicks);

        signal0Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal1Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal2Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal3Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal4Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal5Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal6Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal7Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal8Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal9Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal10Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal11Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal12Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal13Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal14Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
        signal15Message.extractWidgetRenderState(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.extractBackground(guiGraphics, mouseX, mouseY, partialTicks);
        // Copies the texture region from 0,0 of imageWidth by imageHeight onto the panel, with the
        // texture size given as the same dimensions so nothing is scaled.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
    }
    @Override
    public boolean keyPressed(KeyEvent event) {
        // The key's numeric code is compared against InputConstants values below.
        int key = InputConstants.getKey(event).getValue();

        // Escape always closes the container, even while a box has focus.
        if (key == InputConstants.KEY_ESCAPE) {
            this.minecraft.player.closeContainer();
            return true;
        }

        // The first focused box takes the key and its result is returned even when it is false, so
        // while any box has focus the key never reaches super.keyPressed and screen shortcuts such
        // as the inventory key are typed into the box instead of closing the screen.
        if (signal0Message.isFocused()) return signal0Message.keyPressed(event);
        if (signal1Message.isFocused()) return signal1Message.keyPressed(event);
        if (signal2Message.isFocused()) return signal2Message.keyPressed(event);
        if (signal3Message.isFocused()) return signal3Message.keyPressed(event);
        if (signal4Message.isFocused()) return signal4Message.keyPressed(event);
        if (signal5Message.isFocused()) return signal5Message.keyPressed(event);
        if (signal6Message.isFocused()) return signal6Message.keyPressed(event);
        if (signal7Message.isFocused()) return signal7Message.keyPressed(event);
        if (signal8Message.isFocused()) return signal8Message.keyPressed(event);
        if (signal9Message.isFocused()) return signal9Message.keyPressed(event);
        if (signal10Message.isFocused()) return signal10Message.keyPressed(event);
        if (signal11Message.isFocused()) return signal11Message.keyPressed(event);
        if (signal12Message.isFocused()) return signal12Message.keyPressed(event);
        if (signal13Message.isFocused()) return signal13Message.keyPressed(event);
        if (signal14Message.isFocused()) return signal14Message.keyPressed(event);
        if (signal15Message.isFocused()) return signal15Message.keyPressed(event);
        // Reached only when no box has focus, so normal container key handling applies.
        return super.keyPressed(event);
    }

    @Override
    public void resize(int width, int height) {
        // super.resize re-runs init, which builds fresh empty boxes, so every current value has to
        // be read out before that call.
        String signal0MessageValue = signal0Message.getValue();
        String signal1MessageValue = signal1Message.getValue();
        String signal2MessageValue = signal2Message.getValue();
        String signal3MessageValue = signal3Message.getValue();
        String signal4MessageValue = signal4Message.getValue();
        String signal5MessageValue = signal5Message.getValue();
        String signal6MessageValue = signal6Message.getValue();
        String signal7MessageValue = signal7Message.getValue();
        String signal8MessageValue = signal8Message.getValue();
        String signal9MessageValue = signal9Message.getValue();
        String signal10MessageValue = signal10Message.getValue();
        String signal11MessageValue = signal11Message.getValue();
        String signal12MessageValue = signal12Message.getValue();
        String signal13MessageValue = signal13Message.getValue();
        String signal14MessageValue = signal14Message.getValue();
        String signal15MessageValue = signal15Message.getValue();
        // After this call every box field points to a new EditBox placed for the new window size.
        super.resize(width, height);
        // The flag is false here, so each restored value also fires its responder and is sent to
        // the menu again.
        signal0Message.setValue(signal0MessageValue);
        signal1Message.setValue(signal1MessageValue);
        signal2Message.setValue(signal2MessageValue);
        signal3Message.setValue(signal3MessageValue);
        signal4Message.setValue(signal4MessageValue);
        signal5Message.setValue(signal5MessageValue);
        signal6Message.setValue(signal6MessageValue);
        signal7Message.setValue(signal7MessageValue);
        signal8Message.setValue(signal8MessageValue);
        signal9Message.setValue(signal9MessageValue);
        signal10Message.setValue(signal10MessageValue);
        signal11Message.setValue(signal11MessageValue);
        signal12Message.setValue(signal12MessageValue);
        signal13Message.setValue(signal13MessageValue);
        signal14Message.setValue(signal14MessageValue);
        signal15Message.setValue(signal15MessageValue);
    }

    protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        // The procedure is called on every frame, so the label follows world state while the
        // screen stays open; the position 10,12 is given without leftPos or topPos.
        guiGraphics.text(font, SetGuiTextProcedure.execute(world, x, y, z, entity), 10, 12, -12829636, false);
    }

    @Override
    public void init() {
        // super.init must run first because it sets leftPos and topPos, which every widget
        // position below is offset from.
        super.init();

        // Box 0 sits alone in the middle column at row 165, below the three-column grid that boxes
        // 1 to 15 fill.
        signal0Message = new EditBox(this.font, this.leftPos + 154, this.topPos + 165, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal0Message"));
        // Raises the length limit well past EditBox's default, so long messages are not cut off
        // while typing or when restored.
        signal0Message.setMaxLength(8192);
        // Fires on every change, including typing and setValue, and sends the full current text
        // under the same name that updateMenuState matches on.
        signal0Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal0Message", content, false);
        });
        // addWidget makes the box clickable and focusable without adding it to the superclass's
        // render list.
        addWidget(this.signal0Message);

        // Boxes 1 to 15 fill a grid left to right in rows: columns at x 10, 154 and 289, rows
        // every 27 pixels from y 30; box n is in column (n - 1) % 3 and row (n - 1) / 3, e.g. box
        // 8 gives column 1 and row 2, that is x 154, y 84.
        signal1Message = new EditBox(this.font, this.leftPos + 10, this.topPos + 30, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal1Message"));
        signal1Message.setMaxLength(8192);
        signal1Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal1Message", content, false);
        });
        addWidget(this.signal1Message);

        // Box 2 is the middle column of the first row, at the same x as box 0.
        signal2Message = new EditBox(this.font, this.leftPos + 154, this.topPos + 30, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal2Message"));
        signal2Message.setMaxLength(8192);
        signal2Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal2Message", content, false);
        });
        addWidget(this.signal2Message);

        // Box 3 ends the first row; with width 120 its right edge is at 409, inside the 421 wide
        // panel.
        signal3Message = new EditBox(this.font, this.leftPos + 289, this.topPos + 30, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal3Message"));
        signal3Message.setMaxLength(8192);
        signal3Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal3Message", content, false);
        });
        addWidget(this.signal3Message);

        // Box 4 starts the second row, 27 pixels below the first.
        signal4Message = new EditBox(this.font, this.leftPos + 10, this.topPos + 57, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal4Message"));
        signal4Message.setMaxLength(8192);
        signal4Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal4Message", content, false);
        });
        addWidget(this.signal4Message);

        signal5Message = new EditBox(this.font, this.leftPos + 154, this.topPos + 57, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal5Message"));
        signal5Message.setMaxLength(8192);
        signal5Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal5Message", content, false);
        });
        addWidget(this.signal5Message);

        signal6Message = new EditBox(this.font, this.leftPos + 289, this.topPos + 57, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal6Message"));
        signal6Message.setMaxLength(8192);
        signal6Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal6Message", content, false);
        });
        addWidget(this.signal6Message);

        // Box 7 starts the third row at y 84.
        signal7Message = new EditBox(this.font, this.leftPos + 10, this.topPos + 84, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal7Message"));
        signal7Message.setMaxLength(8192);
        signal7Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal7Message", content, false);
        });
        addWidget(this.signal7Message);

        signal8Message = new EditBox(this.font, this.leftPos + 154, this.topPos + 84, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal8Message"));
        signal8Message.setMaxLength(8192);
        signal8Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal8Message", content, false);
        });
        addWidget(this.signal8Message);

        signal9Message = new EditBox(this.font, this.leftPos + 289, this.topPos + 84, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal9Message"));
        signal9Message.setMaxLength(8192);
        signal9Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal9Message", content, false);
        });
        addWidget(this.signal9Message);

        // Box 10 starts the fourth row at y 111.
        signal10Message = new EditBox(this.font, this.leftPos + 10, this.topPos + 111, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal10Message"));
        signal10Message.setMaxLength(8192);
        signal10Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal10Message", content, false);
        });
        addWidget(this.signal10Message);

        signal11Message = new EditBox(this.font, this.leftPos + 154, this.topPos + 111, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal11Message"));
        signal11Message.setMaxLength(8192);
        signal11Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal11Message", content, false);
        });
        addWidget(this.signal11Message);

        signal12Message = new EditBox(this.font, this.leftPos + 289, this.topPos + 111, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal12Message"));
        signal12Message.setMaxLength(8192);
        signal12Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal12Message", content, false);
        });
        addWidget(this.signal12Message);

        // Box 13 starts the fifth and last grid row at y 138, whose 20 pixel height ends at 158,
        // just above box 0 at 165.
        signal13Message = new EditBox(this.font, this.leftPos + 10, this.topPos + 138, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal13Message"));
        signal13Message.setMaxLength(8192);
        signal13Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal13Message", content, false);
        });
        addWidget(this.signal13Message);

        signal14Message = new EditBox(this.font, this.leftPos + 154, this.topPos + 138, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal14Message"));
        signal14Message.setMaxLength(8192);
        signal14Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal14Message", content, false);
        });
        addWidget(this.signal14Message);

        // Box 15 is the bottom-right cell of the grid, at column 2 and row 4.
        signal15Message = new EditBox(this.font, this.leftPos + 289, this.topPos + 138, 120, 20, Component.translatable("gui.redstone_numpad.numpad_gui.signal15Message"));
        signal15Message.setMaxLength(8192);
        signal15Message.setResponder(content -> {
            if (!menuStateUpdateActive)
                menu.sendMenuStateUpdate(entity, 0, "signal15Message", content, false);
        });
        addWidget(this.signal15Message);

        // Pressing save sends no box values; the text has already reached the menu one change at a
        // time through the responders.
        button_save = Button.builder(Component.translatable("gui.redstone_numpad.numpad_gui.button_save"), e -> {
            // Button id 0 and the block coordinates let the server-side handler find the block
            // this screen was opened for.
            ClientPacketDistributor.sendToServer(new NumpadGuiButtonMessage(0, x, y, z));
            // The same handler is also run on the client with identical arguments, so its effects
            // happen on both sides.
            NumpadGuiButtonMessage.handleButtonAction(entity, 0, x, y, z);
        }).bounds(this.leftPos + 190, this.topPos + 201, 46, 20).build();
        // Unlike the boxes, the button is added as renderable, so the superclass draws it and
        // extractRenderState needs no explicit call for it.
        addRenderableWidget(button_save);
    }
}
