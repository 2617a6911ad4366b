package ou.gamevn.dovuimaxtroll;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a prebuilt SQLite file copied from assets rather than creating tables; onCreate and
 * onUpgrade are left empty for that reason.
 */
public class QuanlyCauHoi extends SQLiteOpenHelper {
	// Version database
	private static final int DATABASE_VERSION = 2;
	private static final String TABLE_NAME_DANGIAN = "table_cauhoidvdg";
	private static final String TABLE_NAME_HAINAO = "table_cauhoidvtrollmax";

	/**
	 * The folder of the helper's own database, set from getDatabasePath in the constructor.
	 */
	private static String DB_PATH = "/data/data/ou.gamevn.dovuimaxtroll/databases/";
	private static String DB_NAME = "db_dovuitrollmax.sqlite";
	int curentdatabase = 2;
	private SQLiteDatabase myDataBase;

	Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 */
	public QuanlyCauHoi(Context context) {
		// The same file name is given to SQLiteOpenHelper so getReadableDatabase opens the copied
		// file.
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Open the database, so we can query it
	 * */
	public void openDataBase() throws SQLiteException {

		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// Opening read-only only tests that a valid database file exists; an exception leaves
			// checkDB null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase(int version) throws IOException {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// A version below 2 re-copies the asset over an existing file; curentdatabase then
			// drops to 1, so later calls on this instance skip the copy.
			if (version < curentdatabase) {

				// xoá và tạo lại
				this.getReadableDatabase();
				try {
					copyDataBase();
				} catch (IOException e) {
					throw new Error("Error copying database lan thu n");

				}

				curentdatabase = 1;

			}

		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are going to be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Any failure here is swallowed, so the catch blocks around copyDataBase in createDataBase
		// never fire.
		// Đóng kết nối của helper (mở bởi getReadableDatabase) để lần mở sau đọc file vừa chép
		close();
		try {
			// Open your local db as the input stream
			InputStream myInput = myContext.getAssets().open(DB_NAME);

			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream; the loop writes only the bytes actually read.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception e) {

		}
	}

	// tra ve 1 list cau hoi của dv dang gian
	public List<CauHoi> layNCauHoiDanGian() {
		List<CauHoi> ds_cauhoi = new ArrayList<CauHoi>();
		SQLiteDatabase myDataBase = this.getReadableDatabase();
		try {
			// Columns are read by position, so the table column order must be id, theloai, cauhoi,
			// kitu, dapancuoicung, soluongtx.
			Cursor contro = myDataBase.query(TABLE_NAME_DANGIAN, null, null,
					null, null, null, null, null);
			CauHoi x;
			// di chuyen con tro cursor den row dau tien va duyet den cuoi row
			contro.moveToFirst();
			// An empty table or a non-numeric id or count throws inside the try, and the list
			// built so far is returned, possibly empty.
			do {
				// lay du lieu
				x = new CauHoi();
				x._id = Integer.parseInt(contro.getString(0));
				x.theloai = contro.getString(1);
				x.cauhoi = contro.getString(2);
				x.kitu = contro.getString(3);
				x.dapancuoicung = contro.getString(4);
				x.soluongtx = Integer.parseInt(contro.getString(5));
				ds_cauhoi.add(x);
			} while (contro.moveToNext());
			contro.close();
		} catch (Exception e) {
		}

		return ds_cauhoi;
	}

	// tra ve 1 list cau hoi của dv hai nao
	public List<CauHoi> layNCauHoiHaiNao() {
		List<CauHoi> ds_cauhoi = new ArrayList<CauHoi>();
		SQLiteDatabase myDataBase = this.getReadableDatabase();
		try {
			// Same column order and error handling as the dan gian query.
			Cursor contro = myDataBase.query(TABLE_NAME_HAINAO, null, null,
					null, null, null, null, null);
			CauHoi x;
			// di chuyen con tro cursor den row dau tien va duyet den cuoi row
			contro.moveToFirst();
			do {
				// lay du lieu
				x = new CauHoi();
				x._id = Integer.parseInt(contro.getString(0));
				x.theloai = contro.getString(1);
				x.cauhoi = contro.getString(2);
				x.kitu = contro.getString(3);
				x.dapancuoicung = contro.getString(4);
				x.soluongtx = Integer.parseInt(contro.getString(5));
				ds_cauhoi.add(x);
			} while (contro.moveToNext());
			contro.close();
		} catch (Exception e) {
		}
		return ds_cauhoi;
	}

}
