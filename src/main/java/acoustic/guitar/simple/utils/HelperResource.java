/*
 * Builds three bitmap fonts from one bundled TrueType file and wraps each in a Label style for
 * chord panel labels, dialog headers and dialog buttons. load() fills the public static fields,
 * which stay null until it runs, so it must be called before any of them is read and while
 * libGDX's file and graphics setup is available. A single generator serves all three fonts and is
 * disposed only after the last one is generated.
 */
package acoustic.guitar.simple.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class HelperResource {

    public static BitmapFont sLabelChordPanelFont;
    public static Label.LabelStyle sLabelChordPanelStyle;
    public static BitmapFont sDialogHeaderFont;
    public static Label.LabelStyle sLabelDialogHeaderStyle;
    public static BitmapFont sDialogBtnFont;
    public static Label.LabelStyle sLabelDialogBtnStyle;

    public static void load() {
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("my_fonts/Roboto-Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.color = new Color(Color.BROWN);
        // Each font is rasterized at 40 px and later scaled by 0.15, so drawn glyphs are about 6
        // world units tall; linear min and mag filtering keep the scaled-down texture smooth.
        parameter.size = 40;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.minFilter = Texture.TextureFilter.Linear;
        sLabelChordPanelFont = fontGenerator.generateFont(parameter);
        sLabelChordPanelFont.getData().setScale(0.15f);
        // Without integer snapping, positions at this small scale are not rounded to whole units,
        // which would make text jump by visible steps.
        sLabelChordPanelFont.setUseIntegerPositions(false);
        // The label color tints the glyph color, and white leaves the brown baked into the font
        // unchanged.
        sLabelChordPanelStyle = new Label.LabelStyle(sLabelChordPanelFont, new Color(Color.WHITE));

        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.color = new Color(Color.GOLDENROD);
        parameter.size = 40;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.minFilter = Texture.TextureFilter.Linear;
        sDialogHeaderFont = fontGenerator.generateFont(parameter);
        sDialogHeaderFont.getData().setScale(0.15f);
        sDialogHeaderFont.setUseIntegerPositions(false);
        sLabelDialogHeaderStyle = new Label.LabelStyle(sDialogHeaderFont, new Color(Color.WHITE));

        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.color = new Color(Color.RED);
        parameter.size = 40;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.minFilter = Texture.TextureFilter.Linear;
        sDialogBtnFont = fontGenerator.generateFont(parameter);
        sDialogBtnFont.getData().setScale(0.15f);
        sDialogBtnFont.setUseIntegerPositions(false);
        // Red on red glyphs keeps the button text red.
        sLabelDialogBtnStyle = new Label.LabelStyle(sDialogBtnFont, new Color(Color.RED));
        // The generator is no longer needed once all fonts are generated.
        fontGenerator.dispose();
    }
}
