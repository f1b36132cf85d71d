package app.geom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import app.ai.MainGame;
import app.ai.GameOptions;
import app.accounts.Accounts;
import app.contest.ContestMode;

/**
 Resolves the files in which game data is saved and reloaded, depending on the platform.
 */
public class SettingsStore
{
	/**
	 * Backslash separators; these prefixes are used only on desktop.
	 */
	public static final String LEGACY_DIR = "CrossCraze3\\";
	public static final String APP_DIR = "CrossCraze\\";

	/**
	 Files copied over from the legacy folder on desktop.
	 */
	public static final String[] SYNC_FILES = {
			GameLog.saveFileName,
			GameOptions.optionsFile,
			Accounts.ACCOUNTS_FILE_NAME,
			ContestMode.currentFileName,
			ContestMode.teacherFileName,
			ContestMode.undoFileName
	};

	/** Folder prefix of the stored files, or empty on Android. */
	public final String dir;

	/**
	 Creates a {@code SettingsStore} instance.
	 */
	public SettingsStore()
	{
		if ( MainGame.ANDROID_PLATFORM ) {
			// On Android, names reach storage without a folder prefix.
			dir = "";
		} else {
			String storagePath = Gdx.files.getExternalStoragePath();
			String appData = System.getenv("APPDATA");

			// Use the APPDATA folder relative to the storage root when it is writable.
			if ( appData != null && appData.indexOf( storagePath ) == 0 ) {
				// Cuts the storage path prefix off APPDATA. APP_DIR supplies the trailing separator
				// that canWrite and openFile append names to.
				String underAppData = appData.substring( storagePath.length() ) + "\\" + APP_DIR;
				dir = canWrite( underAppData ) ? underAppData : APP_DIR;
			} else {
				dir = APP_DIR;
			}
			// Must run after dir is set, since migration targets are resolved as dir + name.
			migrateLegacy();
		}
	}

	/**
	 Returns the game's settings store.
	 @return 		An instance of {@code SettingsStore}.
	 **/
	public static SettingsStore getInstance()
	{
		return MainGame.instance().storage;
	}

	/**
	 Returns {@code true} if the file exists.
	 @return 		True if file exists.
	 */
	public boolean exists( String name )
	{
		return openFile( name ).exists();
	}

	/**
	 Returns a reference to the stored copy of the specified file.
	 @param fileName 		File to be accessed.
	 @return			A reference to the file, or {@code null} if storage is unavailable.
	 **/
	public FileHandle openFile( String fileName )
	{
		if ( MainGame.ANDROID_PLATFORM ) {
			if ( Gdx.files.isLocalStorageAvailable() ) {
				return Gdx.files.local( fileName );
			} else {
				Debug.fatal( "Unable to save game settings. This app requires permission to access local storage." );
			}
		} else {
			if ( Gdx.files.isExternalStorageAvailable() ) {
				return Gdx.files.external( dir + fileName );
			} else {
				Debug.fatal( "Unable to save game settings." );
			}
		}
		return null;
	}

	/**
	 Desktop only: copies each sync file from the legacy folder to {@code dir}, stopping at the
	 first file that already exists there or can't be resolved.
	 */
	private void migrateLegacy()
	{
		if ( !MainGame.IS_DESKTOP ) {
			return;
		}
		// The order of SYNC_FILES matters: one file already present in dir skips every file after
		// it.
		for ( String name: SYNC_FILES ) {
			FileHandle target = Gdx.files.external( dir + name );
			if ( target == null || target.exists() ) {
				break;
			}
			FileHandle source = Gdx.files.external( LEGACY_DIR + name );
			if ( source != null && source.exists() ) {
				source.copyTo( target );
			}
		}
	}

	private boolean canWrite( String dirPrefix )
	{
		if ( MainGame.ANDROID_PLATFORM ) {
			return true;
		}
		FileHandle probe = Gdx.files.external( dirPrefix + "_test_.tmp" );
		if ( probe == null ) {
			return false;
		}
		probe.writeString( "test", false );
		if ( !probe.exists() ) {
			return false;
		}
		probe.delete(); // discard test file
		return true;
	}
}
