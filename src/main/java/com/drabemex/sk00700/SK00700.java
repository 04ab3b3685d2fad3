/*
 * Application entry point that prepares process-wide state before any screen runs. When no UUID
 * preference is stored, it treats the install as new, sets Korean as the language, and drops and
 * rebuilds the Config, CallHistory, MivoNor and RestoreContact tables. Otherwise it restores the
 * language saved under SELECTED_LANGUAGE. Both paths then build the country repository, read the
 * device id and create the shared contact and call-history lists. Other classes read these public
 * static fields, so the fields only hold their startup values once onCreate has finished.
 */
package com.drabemex.sk00700;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import androidx.multidex.MultiDexApplication;

import app.calllog.CallHistoryDbHelper;
import app.calls.CallHistory;
import app.calls.Contact;
import app.db.ConfigDatabaseHelper;
import app.country.CountryRepository;
import app.country.Language;
import app.mivonor.MivoNorDbHelper;
import prefs.PrefsStore;
import restore.contact.RestoreContactDbHelper;
import tracker.ActivityTracker;
import util.AlertDialogs;

import com.app.jni.NEJni;

import java.util.ArrayList;

public class SK00700 extends MultiDexApplication
{
    public static String    deviceId        = "";

    /**
     * Shared display language; ContactDetailActivity compares its ordinal with KOR to choose
     * between Korean and English country names.
     */
    public static Language  language;

    // 국제전화부 주소록
    public static ArrayList<Contact>        contactRecords;     // 주소록 레코드
    /**
     * Both lists stay null until the end of onCreate, which replaces them with new empty lists on
     * every process start.
     */
    public static ArrayList<CallHistory>    callHistories;      // 콜 기록


    @Override
    public final void onCreate()
    {
        super.onCreate();

        NEJni.call__process2(this);

        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());


        String uuid = PrefsStore.getString(getApplicationContext(), "UUID");
        // This branch does not itself write UUID, so it runs again on each start until some other
        // code stores that preference.
        if (null == uuid) // 가존 버전의 설치 정보가 없는 경우
        {
            // 기본 언어
            {
                language = Language.KOR;
            }

            // 테이블 생성
            {
                // 설정 테이블 생성
                ConfigDatabaseHelper dbHelper = new ConfigDatabaseHelper(getApplicationContext());
                // getWritableDatabase opens or creates the database file, and dropping the table
                // before the helper's onCreate yields the current schema whatever an earlier
                // install left behind. SQL errors are caught and ignored, so startup continues
                // even if a rebuild fails.
                SQLiteDatabase       db       = dbHelper.getWritableDatabase();
                try {
                    // 기존 테이블 삭제, 신규 테이블 생성
                    db.execSQL("DROP TABLE IF EXISTS Config");
                    dbHelper.onCreate(db);
                }
                catch (SQLException se) {
                }

                // 콜히스토리 테이블 생성
                CallHistoryDbHelper callHistoryDbHelper = new CallHistoryDbHelper(getApplicationContext());
                SQLiteDatabase      callHistoryDb       = callHistoryDbHelper.getWritableDatabase();
                try {
                    // 기존 테이블 삭제, 신규 테이블 생성
                    callHistoryDb.execSQL("DROP TABLE IF EXISTS CallHistory");
                    // Unlike Config and MivoNor, this table is rebuilt from the helper's
                    // CREATE_TABLE_SQL constant rather than its onCreate.
                    callHistoryDb.execSQL(CallHistoryDbHelper.CREATE_TABLE_SQL);
                }
                catch (SQLException se) {
                }

                // 콜플랜 테이블 생성
                MivoNorDbHelper mivoNorDbHelper = new MivoNorDbHelper(getApplicationContext());
                SQLiteDatabase  mivoNorDb       = mivoNorDbHelper.getWritableDatabase();
                try {
                    // 기존 테이블 삭제, 신규 테이블 생성
                    mivoNorDb.execSQL("DROP TABLE IF EXISTS MivoNor");
                    mivoNorDbHelper.onCreate(mivoNorDb);
                }
                catch (SQLException se) {
                }

                // 재가입 연락처
                RestoreContactDbHelper   dbRestoreContactHelper = new RestoreContactDbHelper(getApplicationContext());
                SQLiteDatabase           dbRestoreContact       = dbRestoreContactHelper.getWritableDatabase();
                try {
                    // 기존 테이블 삭제, 신규 테이블 생성
                    dbRestoreContact.execSQL("DROP TABLE IF EXISTS RestoreContact");
                    dbRestoreContact.execSQL(RestoreContactDbHelper.CREATE_TABLE_SQL);
                }
                catch (SQLException se) {
                }
            }
        }
        else
        {
            // Returning installs skip the table rebuild and keep their stored rows.
            language = Language.fromLanguageCode(PrefsStore.getString(getApplicationContext(),"SELECTED_LANGUAGE"));
        }

        // 번호부 로딩
        CountryRepository.getInstance(getApplicationContext());

        // Stored once here so later code can read it from the static field without needing a
        // Context.
        deviceId   = AlertDialogs.getDeviceId(getApplicationContext());

        // 버전 정보 조회
        Context applicationContext = getApplicationContext();
        try
        {
            String versionName = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        contactRecords  = new ArrayList();
        callHistories   = new ArrayList();
    }
}
