/*
 * Stores playlist channels in an SQLite table and answers catalog queries over it. importPlaylist
 * reads an M3U file line by line and pairs each #EXTINF line with the next non-comment line as its
 * URL. It replaces the whole table inside one transaction. Each row gets a kind code and an adult
 * flag derived from its category and name. queryChannels filters by kind, hides adult rows and
 * returns up to 500 items plus the full match count. The static parsing helpers keep no state and
 * need no database.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import data.QueryResult;
import model.ChannelItem;

public final class ChannelDatabase extends SQLiteOpenHelper {
    /**
     * Matches key="value" attributes: the key is word characters or hyphens, and the value runs to
     * the next double quote, so a value cannot contain a quote.
     */
    public static final Pattern ATTRIBUTE_PATTERN = Pattern.compile("([\\w-]+)=\\\"([^\\\"]*)\\\"");

    public ChannelDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override public void onCreate(SQLiteDatabase database) {
        // The composite index serves queryChannels, which always filters on kind and adult and
        // often on category; the NOCASE index matches the name ordering used for searches.
        database.execSQL("CREATE TABLE channels (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, category TEXT NOT NULL, url TEXT NOT NULL, logo TEXT, kind INTEGER NOT NULL, adult INTEGER NOT NULL DEFAULT 0)");
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_channels_kind_category ON channels(kind, adult, category)");
        database.execSQL("CREATE INDEX IF NOT EXISTS idx_channels_name ON channels(name COLLATE NOCASE)");
    }

    /**
     * Any version change discards all stored channels, so they must be imported again.
     */
    @Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS channels");
        onCreate(database);
    }

    public final int importPlaylist(File file) throws IOException {
        SQLiteDatabase database = getWritableDatabase();
        // The DELETE, the index drops and the inserts all share one transaction. If reading or
        // inserting throws, endTransaction runs without setTransactionSuccessful, and SQLite rolls
        // the rows and indexes back to their previous state.
        database.beginTransaction();
        try {
            // Indexes are dropped for the bulk insert and rebuilt afterwards.
            database.execSQL("DROP INDEX IF EXISTS idx_channels_kind_category");
            database.execSQL("DROP INDEX IF EXISTS idx_channels_name");
            database.execSQL("DELETE FROM channels");
            // Metadata from the latest #EXTINF waits here until its URL line arrives. A second
            // #EXTINF before any URL overwrites the first.
            String pendingName = null;
            String pendingCategory = "Outros";
            String pendingLogo = null;
            int count = 0;
            // The insert is compiled once and rebound for each row; try-with-resources closes both
            // it and the reader before the indexes are rebuilt.
            try (SQLiteStatement insert = database.compileStatement("INSERT INTO channels(name, category, url, logo, kind, adult) VALUES(?,?,?,?,?,?)");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8), 131072)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF")) {
                        String[] parsed = parseExtInf(line);
                        pendingName = parsed[0];
                        pendingCategory = cleanCategory(parsed[1]);
                        pendingLogo = parsed[2];
                    } else if (pendingName != null && !line.isEmpty() && !line.startsWith("#")) {
                        int kind = categoryKind(pendingCategory);
                        String sensitive = (pendingCategory + " " + pendingName).toUpperCase(Locale.ROOT);
                        // The check runs on the upper-cased category plus name, so "Filmes
                        // Adultos" matches ADULTO. Matching rows are still stored, but
                        // queryChannels never returns them.
                        boolean isAdult = sensitive.contains("XXX") || sensitive.contains("ADULTO") || sensitive.contains("18+");
                        insert.clearBindings();
                        insert.bindString(1, pendingName);
                        insert.bindString(2, pendingCategory);
                        insert.bindString(3, line);
                        if (pendingLogo == null || pendingLogo.isBlank()) insert.bindNull(4);
                        else insert.bindString(4, pendingLogo);
                        insert.bindLong(5, kind);
                        insert.bindLong(6, isAdult ? 1 : 0);
                        insert.executeInsert();
                        count++;
                        // Clearing the name makes a second URL line with no new #EXTINF be
                        // ignored; pendingCategory is left alone because every #EXTINF replaces
                        // it.
                        pendingName = null;
                        pendingLogo = null;
                    }
                }
            }
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_channels_kind_category ON channels(kind, adult, category)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_channels_name ON channels(name COLLATE NOCASE)");
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * One WHERE clause and one argument list are shared by the count and the row query, so total
     * and items always use the same filter.
     */
    public final QueryResult queryChannels(String category, int kind, String query) {
        StringBuilder where = new StringBuilder("kind=? AND adult=0");
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(kind));
        
        if (category != null && !category.equals("Todos")) { 
            where.append(" AND category=?"); 
            args.add(category); 
        }
        if (query != null && !query.trim().isEmpty()) {
            where.append(" AND (name LIKE ? ESCAPE '\\' OR category LIKE ? ESCAPE '\\')");
            // Backslashes are escaped first so the escapes added for % and _ are not doubled. For
            // example 50%_off becomes %50\%\_off%, which matches that text literally anywhere in
            // name or category.
            String pattern = "%" + query.trim().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            args.add(pattern);
            args.add(pattern);
        }

        SQLiteDatabase database = getReadableDatabase();
        int total = 0;
        
        // total counts every match, so it can exceed the 500 rows fetched below.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM channels WHERE "+where, args.toArray(new String[0]));
        try {
            if (cursor.moveToFirst()) total = cursor.getInt(0);
        } finally {
            cursor.close();
        }

        ArrayList<ChannelItem> items = new ArrayList<>();
        // Searches sort by name ignoring case; plain browsing keeps id order, which follows the
        // order of the playlist file.
        String order = (query != null && !query.trim().isEmpty()) ? "name COLLATE NOCASE" : "id";
        
        cursor = database.rawQuery("SELECT id,name,category,url,logo,kind FROM channels WHERE "+where+" ORDER BY "+order+" LIMIT 500", args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                items.add(new ChannelItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5)));
            }
        } finally {
            cursor.close();
        }
        return new QueryResult(items, total, 1);
    }

    public final int countChannels() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM channels", null); 
        try { 
            return cursor.moveToFirst()?cursor.getInt(0):0; 
        } finally { 
            cursor.close(); 
        } 
    }

    /**
     * Returns {name, category, logo}, defaulting to "Sem nome", "Outros" and an empty logo. For
     * #EXTINF:-1 tvg-logo="l.png" group-title="Filmes | Ação",Canal A the result is {"Canal A",
     * "Filmes | Ação", "l.png"}.
     */
    public static String[] parseExtInf(String line) {
        String name="Sem nome"; 
        String category="Outros"; 
        String logo="";
        
        Matcher matcher=ATTRIBUTE_PATTERN.matcher(line);
        // Stays 0 when no attribute matches, so for #EXTINF:-1,Canal A the comma after -1 is found
        // from the start of the line.
        int attributesEnd=0;
        while (matcher.find()) {
            attributesEnd=matcher.end();
            String key=matcher.group(1); 
            String value=matcher.group(2);
            // Blank values keep the default, and a repeated key keeps its last non-blank value.
            if ("tvg-name".equalsIgnoreCase(key) && !value.isBlank()) name=value.trim(); 
            if ("group-title".equalsIgnoreCase(key) && !value.isBlank()) category=value.trim();
            if ("tvg-logo".equalsIgnoreCase(key) && !value.isBlank()) logo=value.trim();
        }
        
        // A non-empty title after the first comma past the attributes overrides tvg-name; the title
        // itself may hold commas.
        int comma=line.indexOf(',', attributesEnd); 
        if (comma>=0 && comma+1<line.length()) { 
            String value=line.substring(comma+1).trim(); 
            if (!value.isEmpty()) name=value; 
        }
        return new String[]{name,category,logo};
    }

    // Keeps the part after a '|' and strips leading separator characters.
    private static String cleanCategory(String category) { 
        // Null, and anything that cleans down to empty, falls back to "Outros".
        if (category == null) return "Outros";
        category = category.trim();
        int pipe = category.indexOf('|');
        // "Filmes | Ação" becomes "Ação"; a trailing pipe with nothing after it is kept, so
        // "Filmes |" is left unchanged.
        if (pipe >= 0 && pipe + 1 < category.length()) {
            category = category.substring(pipe + 1).trim();
        }
        // Strips leading whitespace and : ; . _ - characters, so "- Esportes" becomes "Esportes".
        String cleaned = category.replaceFirst("^[\\s:;._-]+", "").trim();
        return cleaned.isEmpty() ? "Outros" : cleaned;
    }
    
    // Kind codes: 1 movies, 2 series, 3 courses, 0 live channels.
    public static int categoryKind(String category) {
        // Matching is by prefix on the upper-cased text, so "Filmes Ação" gives 1 but "Ação" gives
        // 0. Accented and plain spellings are both listed because no accent folding is done.
        String normalized = category.toUpperCase(Locale.ROOT);
        if (normalized.startsWith("FILME") || normalized.startsWith("COLECAO") || normalized.startsWith("COLEÇÃO")) return 1;
        if (normalized.startsWith("SERIE") || normalized.startsWith("SÉRIE") || normalized.startsWith("NOVELA")) return 2;
        if (normalized.startsWith("CURSO")) return 3;
        return 0;
    }
}
