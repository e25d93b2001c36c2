/*
 * Shows one level of a galaxy at a time, 15 per galaxy, with arrow buttons that step through them,
 * its record stars and best results, and starts play for an unlocked level. The level index is
 * static and shared by every instance, while the galaxy comes from the constructor. refresh
 * recomputes the lock state, reloads the lock picture and fills infoRows from the level's map
 * file, and paint draws from those fields. onSelect records the stage in GameState before
 * switching to PlayScreen, and onBack returns to GalaxyMenu.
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
import dormerix.data.LevelStats;
import dormerix.system.Assets;
import dormerix.system.HomeScreen;

public final class LevelMenu extends MenuScreen {
   /**
    * Static, so it is kept when leaving and returning, and it is not reset when the galaxy
    * changes; the step methods keep it in 0..14.
    */
   private static int levelIndex = 0;
   private int galaxyIndex;
   private boolean unlocked;
   private Image lockImage;
   private LevelStats levelData;
   private int lineGap;
   /**
    * Measured once from the locked picture, or 95 by 78 when it fails to load; paint keeps using
    * them after refresh swaps pictures.
    */
   private int lockWidth;
   private int lockHeight;
   private String[][] infoRows;

   public LevelMenu(int galaxy) {
      this.unlocked = true;
      this.lockImage = null;
      super.wrapSelection = true;
      super.wrapKeys = true;
      super.title = "";
      this.lineGap = Display.font.lineHeight();
      this.galaxyIndex = galaxy;
      this.lockImage = ImageLoader.load("/menu/level_locked.png");
      if(this.lockImage != null) {
         this.lockHeight = this.lockImage.height();
      } else {
         this.lockHeight = 78;
      }

      if(this.lockImage != null) {
         this.lockWidth = this.lockImage.width();
      } else {
         this.lockWidth = 95;
      }

      this.setFrame(Assets.frameTop, Assets.frameRight, Assets.frameBottom, Assets.frameLeft);
      this.infoRows = new String[4][2];
      int buttonX = 9 * Display.width / 10 - Assets.arrowRight.width() / 2;
      // The arrows aim at a quarter of the height, but no higher than the title bar plus half the
      // lock picture plus 2: a height of 320 gives 80, and a 30 pixel bar with a 78 pixel picture
      // gives 71, so 80 stays. With a picture, half an arrow height is taken off here and again at
      // buttonY, so a 20 pixel arrow puts its top at 60.
      int centerY = Display.height / 4;
      if(this.lockImage != null) {
         if(centerY < Assets.titleBar.height() + this.lockImage.height() / 2 + 2) {
            centerY = Assets.titleBar.height() + this.lockImage.height() / 2 + 2;
         }

         centerY -= Assets.arrowRight.height() / 2;
      } else if(centerY < Assets.titleBar.height() + 39 + 2) {
         centerY = Assets.titleBar.height() + 39 + 2;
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
      new TextBox(true, 0, Display.height / 2, Display.width, Display.font.lineHeight() * 5);
      this.refresh();
   }

   /**
    * this(galaxy) refreshes for the previous static index; the level is then set and refresh runs
    * again for it.
    */
   public LevelMenu(int galaxy, int level) {
      this(galaxy);
      levelIndex = level;
      this.refresh();
   }

   public final void resetMenu() {
      super.scrollOffset = 0;
      super.scrollTarget = super.scrollHome;
   }

   private void refresh() {
      // Levels are numbered 15 per galaxy.
      this.unlocked = LevelRecords.progress() >= this.galaxyIndex * 15 + levelIndex;
      if(!this.unlocked) {
         this.lockImage = ImageLoader.load("/menu/level_locked.png");
      } else {
         this.lockImage = ImageLoader.load("/menu/level_unlocked.png");
      }

      // The select item is enabled exactly when the level is open.
      this.findItem(SceneManager.selectItemId).setEnabled(this.unlocked);
      this.levelData = new LevelStats();
      // The path uses GameState.world, which must already hold the 1-based galaxy: galaxy 2 at
      // level index 4 reads /map_2_5.txt.
      String mapPath = "/map_" + GameState.world + "_" + (levelIndex + 1) + ".txt";
      this.levelData.load(mapPath);
      // Row 0 holds the best map, row 1 the best score, row 2 the best time and hits, and row 3
      // the item count; paint reads only row 2.
      this.infoRows[0][0] = Display.text.get(HomeScreen.textTable, "TID_BEAT_MAP");
      this.infoRows[0][1] = Display.font.format(" " + this.levelData.bestMap);
      this.infoRows[1][0] = Display.text.get(HomeScreen.textTable, "TID_BEAT_SCORE");
      this.infoRows[1][1] = Display.font.format(" " + this.levelData.bestScore);
      this.infoRows[2][0] = Display.font.format(" " + this.levelData.bestTime);
      this.infoRows[2][1] = Display.font.format(" " + this.levelData.bestHits);
      // For a locked level the time cell is replaced by the locked notice, which paint shows
      // centred in place of the two result rows.
      if(!this.unlocked) {
         this.infoRows[2][0] = Display.text.get(HomeScreen.textTable, "TID_LOCKED");
      }

      this.infoRows[3][0] = Display.text.get(HomeScreen.textTable, "TID_BEAT_ITEM");
      this.infoRows[3][1] = Display.font.format(" " + this.levelData.itemCount);
   }

   public final void update(float delta) {
      super.update(delta);
   }

   public final void paint() {
      int imageY;
      if(this.lockImage != null) {
         // The top edge of the picture is placed so that it is centred on a quarter of the height,
         // then clamped to 2 pixels under the title bar.
         imageY = Display.height / 4 - this.lockImage.height() / 2;
      } else {
         imageY = Display.height / 4 - 39;
      }

      if(imageY < Assets.titleBar.height() + 2) {
         imageY = Assets.titleBar.height() + 2;
      }

      if(this.lockImage != null) {
         Painter.draw(this.lockImage, Display.width / 2, imageY, 17);
      }

      // Draws a label such as 2 - 5 for galaxy index 1 and level index 4, at the middle of the
      // picture, using the height measured in the constructor.
      TextPainter.draw(Display.font.format(this.galaxyIndex + 1 + " - " + (levelIndex + 1)), Display.width / 2, imageY + this.lockHeight / 2, 3, 0);
      if(!this.unlocked) {
         Painter.draw(Assets.lockIcon, Display.width / 2 + this.lockWidth / 4, imageY + this.lockHeight / 2 + Assets.lockIcon.height(), 3);
      }

      int starsY = Display.height / 4 + this.lockHeight / 2;
      // Same running number as the unlock test, so galaxy index 1 with level index 3 reads
      // levels[18].
      int recordIndex = this.galaxyIndex * 15 + levelIndex;
      int stars = LevelRecords.levels[recordIndex].stars;

      for(int star = 1; star <= 3; ++star) {
         // Stars sit at 2, 3 and 4 sixths of the width; with 2 recorded stars the first two are
         // full and the third is empty.
         Painter.draw(stars < star?Assets.starEmpty:Assets.starFull, Display.width / 6 * (star + 1), starsY, 17);
      }

      if(this.unlocked) {
         int columnX = 4 * Display.width / 5;
         // The first row sits one and a half star heights plus a line below the star row. Each row
         // draws two or three small stars around a third of the width and its value at four fifths
         // of the width.
         int rowY = starsY + (int)(1.5F * Assets.starFull.height()) + this.lineGap;
         Painter.draw(Assets.starFull, Display.width / 3 + Assets.starFull.width() / 3, rowY, 3);
         Painter.draw(Assets.starFull, Display.width / 3 - Assets.starFull.width() / 3, rowY, 3);
         TextPainter.draw(this.infoRows[2][0], columnX, rowY, 10, 0);
         int secondRowY = rowY + this.lineGap;
         Painter.draw(Assets.starFull, Display.width / 3 + 2 * Assets.starFull.width() / 3, secondRowY, 3);
         Painter.draw(Assets.starFull, Display.width / 3, secondRowY, 3);
         Painter.draw(Assets.starFull, Display.width / 3 - 2 * Assets.starFull.width() / 3, secondRowY, 3);
         TextPainter.draw(this.infoRows[2][1], columnX, secondRowY, 10, 0);
      } else {
         TextPainter.draw(this.infoRows[2][0], Display.width / 2, starsY + 2 * Assets.starFull.height() + this.lineGap, 3, 0);
      }

   }

   public final boolean onBack() {
      // GalaxyMenu reopens on the same galaxy because its index is static.
      ImageLoader.release(this.lockImage);
      SceneManager.setScene(new GalaxyMenu());
      return true;
   }

   public final boolean onSelect() {
      if(this.unlocked) {
         // -1 here, where SurvivalMenu stores 0..2. The stage is stored 1-based, so level index 4
         // becomes 5.
         GameState.survivalIndex = -1;
         GameState.stage = levelIndex + 1;
         ImageLoader.release(this.lockImage);
         SceneManager.setScene(new PlayScreen());
      }

      return true;
   }

   public final boolean selectNext() {
      ++levelIndex;
      // Wraps 14 to 0, and selectPrevious wraps 0 to 14, without moving to another galaxy.
      if(levelIndex >= 15) {
         levelIndex = 0;
      }

      this.refresh();
      return true;
   }

   public final boolean selectPrevious() {
      --levelIndex;
      if(levelIndex < 0) {
         levelIndex = 14;
      }

      this.refresh();
      return true;
   }

   public final boolean onAction() {
      return this.onSelect();
   }

   /**
    * Only marks the left arrow pressed; handleKey steps when id 100 is released.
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
    * Same key flow as GalaxyMenu: the base class first, then on release it clears pressed buttons
    * and steps for 100 or 101.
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
