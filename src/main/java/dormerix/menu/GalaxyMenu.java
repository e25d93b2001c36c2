/*
 * Shows one of three galaxies at a time, with left and right arrow buttons that step through them,
 * and opens the level list for the shown galaxy. The selection lives in a static index, so a new
 * instance opens on the galaxy last shown. Each step calls refresh, which reloads the picture (a
 * grey _g variant when locked), sets the locked notice and enables or disables the select item.
 * paint draws from the state that refresh leaves behind. onBack and onSelect release the picture
 * before they switch scene.
 */
package dormerix.menu;

import dormerix.common.Display;
import dormerix.common.TextPainter;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.SceneManager;
import dormerix.ui.TextBox;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.data.GameState;
import dormerix.data.LevelRecords;
import dormerix.system.Assets;
import dormerix.system.HomeScreen;

public final class GalaxyMenu extends MenuScreen {
   /**
    * Static, so it survives leaving and re-entering this screen; selectNext and selectPrevious
    * keep it in 0..2.
    */
   private static int galaxyIndex = 0;
   private String[] galaxyNames;
   private boolean unlocked;
   private TextBox panel;
   private Image galaxyImage;

   public GalaxyMenu() {
      this.galaxyNames = new String[]{"TID_GALAXY_NAME_0", "TID_GALAXY_NAME_1", "TID_GALAXY_NAME_2"};
      this.unlocked = true;
      this.galaxyImage = null;
      // Written on every construction; SurvivalMenu writes its own mode argument to the same
      // field.
      GameState.mode = 1;
      super.wrapSelection = true;
      super.wrapKeys = true;
      super.title = "";
      this.setFrame(Assets.frameTop, Assets.frameRight, Assets.frameBottom, Assets.frameLeft);
      // The right arrow is centred at nine tenths of the width: a width of 240 and an arrow 20
      // wide give 216 - 10 = 206, and the left arrow below gets 24 - 10 = 14.
      int buttonX = 9 * Display.width / 10 - Assets.arrowRight.width() / 2;
      int buttonY = Display.height / 2 - Assets.arrowRight.height() / 2;
      Button rightButton = new Button(buttonX, buttonY, Assets.arrowRight, Assets.arrowRightPressed, 101);
      rightButton.setListener(this);
      rightButton.setDirection(1.0F);
      this.addItem(rightButton);
      buttonX = Display.width / 10 - Assets.arrowRight.width() / 2;
      Button leftButton = new Button(buttonX, buttonY, Assets.arrowLeft, Assets.arrowLeftPressed, 100);
      leftButton.setListener(this);
      leftButton.setDirection(-1.0F);
      this.addItem(leftButton);
      // Loads the state for whatever galaxy the static index already holds.
      this.refresh();
   }

   public final void resetMenu() {
      super.scrollOffset = 0;
      super.scrollTarget = super.scrollHome;
   }

   private void refresh() {
      this.unlocked = LevelRecords.isGalaxyUnlocked(galaxyIndex);
      if(this.unlocked) {
         // Picture files are 1-based: index 0 reads /menu/galaxy_1.png, or galaxy_1_g.png when
         // locked.
         this.galaxyImage = ImageLoader.load("/menu/galaxy_" + (galaxyIndex + 1) + ".png");
      } else {
         this.galaxyImage = ImageLoader.load("/menu/galaxy_" + (galaxyIndex + 1) + "_g.png");
      }

      // The panel is built once, under the first picture loaded (or 30 pixels below centre if none
      // loaded); later refreshes only change its text.
      if(this.panel == null) {
         if(this.galaxyImage != null) {
            this.panel = new TextBox(false, 0, Display.height / 2 + this.galaxyImage.height() / 2, Display.width, Display.height / 4);
         } else {
            this.panel = new TextBox(false, 0, Display.height / 2 + 30, Display.width, Display.height / 4);
         }
      }

      String lockedText = "";
      if(!this.unlocked) {
         lockedText = Display.text.get(HomeScreen.textTable, "TID_LOCKED");
      }

      this.panel.setText(lockedText);
      // The select item is enabled exactly when the galaxy is unlocked; onSelect checks the same
      // flag.
      this.findItem(SceneManager.selectItemId).setEnabled(this.unlocked);
   }

   public final void update(float delta) {
      super.update(delta);
   }

   public final void paint() {
      if(this.galaxyImage != null) {
         Painter.draw(this.galaxyImage, Display.width / 2, Display.height / 2, 3);
      }

      if(this.galaxyImage != null) {
         // Subtraction binds tighter than the shift, so y is (height - picture height) / 2: a
         // height of 320 and a picture of 200 give 60, the top edge of a picture centred on
         // screen.
         TextPainter.draw(Display.font.format(galaxyIndex + 1 + ". ") + Display.text.get(HomeScreen.textTable, this.galaxyNames[galaxyIndex]), Display.width >> 1, Display.height - this.galaxyImage.height() >> 1, 33, 0);
      } else {
         TextPainter.draw(Display.font.format(galaxyIndex + 1 + ". ") + Display.text.get(HomeScreen.textTable, this.galaxyNames[galaxyIndex]), Display.width >> 1, Display.height >> 1, 3, 0);
      }

      if(!this.unlocked) {
         this.panel.paint();
      }

   }

   public final boolean onBack() {
      // Released before the scene changes; a later GalaxyMenu loads its own picture through
      // refresh.
      ImageLoader.release(this.galaxyImage);
      SceneManager.setScene(new MainMenuScreen());
      return true;
   }

   /**
    * A locked galaxy ignores select but still returns true, so the input is consumed.
    * GameState.world is 1-based.
    */
   public final boolean onSelect() {
      if(this.unlocked) {
         GameState.world = galaxyIndex + 1;
         ImageLoader.release(this.galaxyImage);
         SceneManager.setScene(new LevelMenu(galaxyIndex));
      }

      return true;
   }

   public final boolean selectNext() {
      ++galaxyIndex;
      // Wraps 2 to 0, and selectPrevious wraps 0 to 2, so both arrows cycle through the three
      // galaxies.
      if(galaxyIndex >= 3) {
         galaxyIndex = 0;
      }

      this.refresh();
      return true;
   }

   public final boolean selectPrevious() {
      --galaxyIndex;
      if(galaxyIndex < 0) {
         galaxyIndex = 2;
      }

      this.refresh();
      return true;
   }

   public final boolean onAction() {
      return this.onSelect();
   }

   /**
    * Only shows the left button as pressed; the step itself happens in handleKey when id 100 is
    * released.
    */
   public final boolean activateLeft() {
      MenuItem item;
      if((item = this.findItem(100)) != null) {
         item.setPressed(true);
         return true;
      } else {
         return false;
      }
   }

   public final boolean activateRight() {
      MenuItem item;
      if((item = this.findItem(101)) != null) {
         item.setPressed(true);
         return true;
      } else {
         return false;
      }
   }

   /**
    * The base class gets the key first. Otherwise a release clears any pressed buttons and, for
    * 100 or 101, steps back or forward, while a press not taken by the base returns false.
    */
   public final boolean handleKey(int id, boolean pressed) {
      if(super.handleKey(id, pressed)) {
         return true;
      } else {
         if(!pressed) {
            this.clearPressed();
            if(id == 100) {
               this.selectPrevious();
               return true;
            }

            if(id == 101) {
               this.selectNext();
               return true;
            }
         }

         return false;
      }
   }
}
