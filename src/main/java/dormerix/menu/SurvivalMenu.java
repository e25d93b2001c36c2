/*
 * Lets the player pick one of three survival or zen stages for the mode passed in, showing its
 * picture and best records, or the score that unlocks it, and starts play for an open stage.
 * refresh first widens LevelRecords.modeUnlocked from overall progress. It then decides whether
 * the selected stage is open for the current difficulty, swaps the picture and sets the panel
 * text. paint shows records when the stage is open and the panel when it is locked. The stage
 * index is static, so it persists across instances and modes, and onSelect passes it to play
 * through GameState.survivalIndex.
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

public final class SurvivalMenu extends MenuScreen {
   /**
    * Static and shared by every mode; the step methods keep it in 0..2.
    */
   private static int selectedIndex = 0;
   private boolean unlocked;
   private Image image;
   private TextBox infoPanel;
   private int imageHeight;

   public SurvivalMenu(int mode) {
      this.unlocked = true;
      this.image = null;
      GameState.mode = mode;
      super.wrapSelection = false;
      super.wrapKeys = false;
      super.title = "";
      // The locked level picture is loaded only to measure a height. refresh releases it and loads
      // the stage picture, but imageHeight keeps this measurement (78 if the load failed).
      this.image = ImageLoader.load("/menu/level_locked.png");
      if(this.image != null) {
         this.imageHeight = this.image.height();
      } else {
         this.imageHeight = 78;
      }

      this.setFrame(Assets.frameTop, Assets.frameRight, Assets.frameBottom, Assets.frameLeft);
      int buttonX = 9 * Display.width / 10 - Assets.arrowRight.width() / 2;
      int centerY;
      // Centre of the arrows: a quarter of the height, pushed down to at least the title bar plus
      // half of imageHeight plus 2. A height of 320, a 30 pixel bar and a height of 78 keep 80, so
      // a 20 pixel arrow starts at 70.
      if((centerY = Display.height / 4) < Assets.titleBar.height() + this.imageHeight / 2 + 2) {
         centerY = Assets.titleBar.height() + this.imageHeight / 2 + 2;
      }

      int buttonY = centerY - Assets.arrowRight.height() / 2;
      Button rightButton = new Button(buttonX, buttonY, Assets.arrowRight, Assets.arrowRightPressed, 101);
      rightButton.setListener(this);
      rightButton.setDirection(1.0F);
      this.addItem(rightButton);
      Button leftButton = new Button(Display.width / 10 - Assets.arrowRight.width() / 2, buttonY, Assets.arrowLeft, Assets.arrowLeftPressed, 100);
      leftButton.setListener(this);
      leftButton.setDirection(-1.0F);
      this.addItem(leftButton);
      this.refresh();
   }

   public final void resetMenu() {
      super.scrollOffset = 0;
      super.scrollTarget = super.scrollHome;
   }

   private void refresh() {
      // Stages 2 and 3 open once progress reaches 15 and 30.
      for(int row = 0; row < 3; ++row) {
         // These flags are written into the shared LevelRecords arrays and are never cleared here.
         if(LevelRecords.progress() >= 15) {
            LevelRecords.modeUnlocked[row][1] = true;
         }

         if(LevelRecords.progress() >= 30) {
            LevelRecords.modeUnlocked[row][2] = true;
         }
      }

      // The first stage is always open; the others as modeUnlocked rows easy, medium, hard say.
      this.unlocked = selectedIndex == 0 || LevelRecords.modeUnlocked[GameState.isEasy() ? 0 : GameState.isMedium() ? 1 : 2][selectedIndex];
      // The previous picture is released before the next one replaces it, on every step.
      ImageLoader.release(this.image);
      if(this.unlocked) {
         // Stage pictures reuse the galaxy files: stage index 1 reads galaxy_2.png, or
         // galaxy_2_g.png when locked.
         this.image = ImageLoader.load("/menu/galaxy_" + (selectedIndex + 1) + ".png");
      } else {
         this.image = ImageLoader.load("/menu/galaxy_" + (selectedIndex + 1) + "_g.png");
      }

      // Built once, starting at the picture's centre line from the measured height; only its text
      // changes afterwards.
      if(this.infoPanel == null) {
         this.infoPanel = new TextBox(false, 0, Display.height / 4 + this.imageHeight / 2, Display.width, Display.font.lineHeight() * 6);
      }

      String secondStageText = "";
      String thirdStageText = "";
      // Each difficulty has its own score thresholds at positions 1 and 2; if no difficulty test
      // holds, both texts stay empty.
      if(GameState.isEasy()) {
         secondStageText = Display.text.get(HomeScreen.textTable, "TID_SCORE_TO_UNLOCK") + Display.font.format(": " + LevelRecords.easyUnlock[1]);
         thirdStageText = Display.text.get(HomeScreen.textTable, "TID_SCORE_TO_UNLOCK") + Display.font.format(": " + LevelRecords.easyUnlock[2]);
      } else if(GameState.isMedium()) {
         secondStageText = Display.text.get(HomeScreen.textTable, "TID_SCORE_TO_UNLOCK") + Display.font.format(": " + LevelRecords.mediumUnlock[1]);
         thirdStageText = Display.text.get(HomeScreen.textTable, "TID_SCORE_TO_UNLOCK") + Display.font.format(": " + LevelRecords.mediumUnlock[2]);
      } else if(GameState.isHard()) {
         secondStageText = Display.text.get(HomeScreen.textTable, "TID_SCORE_TO_UNLOCK") + Display.font.format(": " + LevelRecords.hardUnlock[1]);
         thirdStageText = Display.text.get(HomeScreen.textTable, "TID_SCORE_TO_UNLOCK") + Display.font.format(": " + LevelRecords.hardUnlock[2]);
      }

      // Stage 0 sets no text and keeps the previous text, but stage 0 is always open, so the panel
      // is never painted for it.
      if(selectedIndex == 1) {
         this.infoPanel.setText(secondStageText);
      } else if(selectedIndex == 2) {
         this.infoPanel.setText(thirdStageText);
      }

      this.findItem(SceneManager.selectItemId).setEnabled(this.unlocked);
   }

   public final void update(float delta) {
      super.update(delta);
   }

   public final void paint() {
      int imageY;
      if((imageY = Display.height / 4 - this.imageHeight / 2) < Assets.titleBar.height() + 2) {
         imageY = Assets.titleBar.height() + 2;
      }

      if(this.image != null) {
         Painter.draw(this.image, Display.width / 2, imageY, 17);
      }

      String modeName = "";
      // Modes 2 and 3 share the survival title, mode 4 uses zen, and any other mode leaves the
      // title empty.
      switch(GameState.mode) {
      case 2:
         modeName = Display.text.get(HomeScreen.textTable, "TID_SURVIVAL");
         break;
      case 3:
         modeName = Display.text.get(HomeScreen.textTable, "TID_SURVIVAL");
         break;
      case 4:
         modeName = Display.text.get(HomeScreen.textTable, "TID_ZEN");
      }

      if(this.image != null) {
         // Draws the title plus the 1-based stage, so stage index 1 shows 2. Without a picture the
         // label is centred 5 pixels under a quarter of the height.
         TextPainter.draw(modeName + Display.font.format(" " + (selectedIndex + 1)), Display.width / 2, imageY, 33, 0);
      } else {
         TextPainter.draw(modeName + Display.font.format(" " + (selectedIndex + 1)), Display.width / 2, Display.height / 4 + 5, 3, 0);
      }

      if(this.unlocked) {
         if(GameState.mode == 2) {
            // Record lines sit 2 and 4 line heights under the picture bottom, because the shifts
            // double and quadruple the height: a line height of 12 gives 24 and 48. The second
            // value uses integer division by 1000, so 93500 shows 93.
            TextPainter.draw(Display.text.get(HomeScreen.textTable, "TID_BEST_SCORE_SURVIVE") + Display.font.format("" + LevelRecords.survivalRecords[selectedIndex][0]), Display.width / 2, imageY + this.imageHeight + (Display.font.lineHeight() << 1), 17, 0);
            TextPainter.draw(Display.text.get(HomeScreen.textTable, "TID_LONGEST_TIME_SURVIVE") + Display.font.format("" + LevelRecords.survivalRecords[selectedIndex][1] / 1000), Display.width / 2, imageY + this.imageHeight + (Display.font.lineHeight() << 2), 17, 0);
         } else if(GameState.mode == 3) {
            // Mode 3 shows only a best score, taken from its own record table.
            TextPainter.draw(Display.text.get(HomeScreen.textTable, "TID_BEST_SCORE_SURVIVE") + Display.font.format("" + LevelRecords.hardRecords[selectedIndex][0]), Display.width / 2, imageY + this.imageHeight + (Display.font.lineHeight() << 1), 17, 0);
         } else if(GameState.mode == 4) {
            TextPainter.draw(Display.text.get(HomeScreen.textTable, "TID_BEST_SCORE_SURVIVE") + Display.font.format("" + LevelRecords.zenRecords[selectedIndex][0]), Display.width / 2, imageY + this.imageHeight + (Display.font.lineHeight() << 1), 17, 0);
            TextPainter.draw(Display.text.get(HomeScreen.textTable, "TID_LONGEST_TIME_SURVIVE") + Display.font.format("" + LevelRecords.zenRecords[selectedIndex][1] / 1000), Display.width / 2, imageY + this.imageHeight + (Display.font.lineHeight() << 2), 17, 0);
         }
      } else {
         this.infoPanel.paint();
      }

   }

   public final boolean onBack() {
      // Returns to MainMenuScreen; the static index keeps the stage for the next visit.
      ImageLoader.release(this.image);
      SceneManager.setScene(new MainMenuScreen());
      return true;
   }

   public final boolean onSelect() {
      if(this.unlocked) {
         // Stores 0..2 here, whereas LevelMenu stores -1.
         GameState.survivalIndex = selectedIndex;
         ImageLoader.release(this.image);
         SceneManager.setScene(new PlayScreen());
      }

      return true;
   }

   public final boolean selectNext() {
      ++selectedIndex;
      // Wraps 2 to 0, and selectPrevious wraps 0 to 2.
      if(selectedIndex >= 3) {
         selectedIndex = 0;
      }

      this.refresh();
      return true;
   }

   public final boolean selectPrevious() {
      --selectedIndex;
      if(selectedIndex < 0) {
         selectedIndex = 2;
      }

      this.refresh();
      return true;
   }

   /**
    * Action and select both go through onSelect, so on a locked stage the input is consumed
    * without starting play.
    */
   public final boolean onAction() {
      return this.onSelect();
   }

   /**
    * Only marks the left arrow pressed; the step waits for the release of id 100 in handleKey.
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
    * The base class gets the key first. Otherwise a release clears pressed buttons and steps for
    * 100 or 101, while a press returns false.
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
