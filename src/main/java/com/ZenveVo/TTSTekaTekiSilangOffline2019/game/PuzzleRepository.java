/*
 * Turns puzzle text assets into encrypted JSON lists and reads puzzles back from such lists by
 * number. buildPuzzleList reads every file in an asset folder, encrypts each with aesKey and
 * serialises them as ItemConverter entries. loadPuzzle and loadPuzzleFromPath parse such lists
 * with Gson, decrypt one entry and split it into an ItemTTSCon. loadPuzzle numbers puzzles across
 * the 10x10, 12x12 and 15x15 files in that order, so countAllPuzzles gives its range. Every read
 * goes through readAssetText, and encryption and decryption both use aesKey, fixed when the
 * instance is built.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.game;

import android.content.Context;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.display.GameDataStore;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemConverter;
import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemTTSCon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scottyab.aescrypt.AESCrypt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PuzzleRepository {
    private Context context;
    /**
     * Password for AESCrypt in both directions; data encrypted under one key value only decrypts
     * under the same value.
     */
    String aesKey;
    public PuzzleRepository(Context context) {
        this.context = context;
        // Each int in GameDataStore.codes becomes one char, in order; the string is built once
        // here, so later changes to codes do not reach this instance.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < GameDataStore.codes.length; i++) {
            builder.append((char)GameDataStore.codes[i]);
        }
        aesKey = builder.toString();
    }
    /**
     * Lists the names directly inside an asset folder, trimmed and with blank names dropped.
     * AssetManager.list gives an empty array for a file path or a missing folder, so the result is
     * then empty; an IOException also yields an empty list.
     */
    private List<String> listAssetFiles(String path) {
        List<String> filesPathList = new ArrayList<>();
        String[] list;
        try {
            list = context.getAssets().list(path);
            if (list.length > 0) {
                // This is a folder
                for (int i = 0; i < list.length; i++) {
                    if(!list[i].trim().equals("")){
                        filesPathList.add(list[i].trim());
                        System.out.println("Found Path = "+list[i]);
                    }
                }
            }
            else {
                // This is a file
                System.out.println("Failed Path = "+path);
                System.out.println("Check path again.");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Return a list containing all files and folders
        Collections.shuffle(filesPathList);
        Collections.shuffle(filesPathList);
        return filesPathList;
    }
    // Puzzle numbers run through the 10x10, 12x12 and 15x15 data files in turn
    public ItemTTSCon loadPuzzle(int puzzleNumber){
        // Counts the entries in the files already passed, so puzzleNumber minus it, minus one, is
        // the 0-based index in the current file. Example: with 50 entries in 10x10 and 40 in
        // 12x12, puzzle 55 gives index 54 here (too big), then 55-50-1 = 4, the fifth 12x12 entry;
        // puzzle 95 goes on to 95-90-1 = 4 in the 15x15 file.
        int globalIndex = 0;
        String berkasData10 = readAssetText(context, "new_data10x10");
        if (berkasData10 != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist10x10 = gson.fromJson(berkasData10, type);
            // Set before the range check, so the later files are numbered after every 10x10 entry
            // whether or not this one matched.
            globalIndex = datalist10x10.size();
            // puzzleNumber must be 1 or more: this first file has no lower-bound check, and get
            // throws on a negative index.
            int relativeIndex = puzzleNumber - 1;
            if(relativeIndex < datalist10x10.size()){
                ItemConverter converter10 = datalist10x10.get(relativeIndex);
                String data10Str = decryptData(converter10.getData());
                if(data10Str != null){
                    // The pattern matches the literal "###"; limit -1 keeps trailing empty parts,
                    // which the loop below drops. Example: "TTS=12x12###A###B###" splits to the
                    // header, A, B and an empty string, giving 12 rows and the list A, B.
                    String[] split10 = data10Str.split("\\###",-1);
                    ItemTTSCon itemCon = new ItemTTSCon();
                    // The first part is the size header; a header not listed here leaves
                    // setJumlahbaris uncalled.
                    switch (split10[0]){
                        case "TTS=8x8":
                            itemCon.setJumlahbaris(8);
                            break;
                        case "TTS=10x10":
                            itemCon.setJumlahbaris(10);
                            break;
                        case "TTS=12x12":
                            itemCon.setJumlahbaris(12);
                            break;
                        case "TTS=15x15":
                            itemCon.setJumlahbaris(15);
                            break;
                    }
                    List<String> newlist10 = new ArrayList<>();
                    // Parts after the header, with blanks removed, become the list in their
                    // original order.
                    for (int i = 1; i < split10.length; i++) {
                        if(!split10[i].equals("")){
                            newlist10.add(split10[i]);
                        }
                    }
                    itemCon.setListTTS(newlist10);
                    return itemCon;
                }
            }
        }
        String berkasData12 = readAssetText(context, "new_data12x12");
        if (berkasData12 != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist12x12 = gson.fromJson(berkasData12, type);
            // A 10x10 entry that fails to decrypt also lands here, but its index is then negative,
            // so the later files are skipped and null is returned.
            int relativeIndex = (puzzleNumber - globalIndex) - 1;
            if(relativeIndex >= 0 && relativeIndex < datalist12x12.size()){
                ItemConverter converter = datalist12x12.get(relativeIndex);
                String dataStr = decryptData(converter.getData());
                if(dataStr != null){
                    String[] split = dataStr.split("\\###",-1);
                    ItemTTSCon itemCon = new ItemTTSCon();
                    switch (split[0]){
                        case "TTS=8x8":
                            itemCon.setJumlahbaris(8);
                            break;
                        case "TTS=10x10":
                            itemCon.setJumlahbaris(10);
                            break;
                        case "TTS=12x12":
                            itemCon.setJumlahbaris(12);
                            break;
                        case "TTS=15x15":
                            itemCon.setJumlahbaris(15);
                            break;
                    }
                    List<String> newlist12 = new ArrayList<>();
                    for (int i = 1; i < split.length; i++) {
                        if(!split[i].equals("")){
                            newlist12.add(split[i]);
                        }
                    }
                    itemCon.setListTTS(newlist12);
                    return itemCon;
                }
            }
            // Advanced only when the file was read; a missing 12x12 asset leaves the 15x15 entries
            // numbered straight after the 10x10 ones.
            globalIndex += datalist12x12.size();
        }
        String berkasData15 = readAssetText(context, "new_data15x15");
        if (berkasData15 != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist15x15 = gson.fromJson(berkasData15, type);
            // Same offset rule, with globalIndex now counting the 10x10 and 12x12 entries that
            // were read.
            int relativeIndex = (puzzleNumber - globalIndex) - 1;
            if(relativeIndex >= 0 && relativeIndex < datalist15x15.size()){
                ItemConverter converter = datalist15x15.get(relativeIndex);
                String dataStr = decryptData(converter.getData());
                if(dataStr != null){
                    String[] split = dataStr.split("\\###",-1);
                    ItemTTSCon itemCon = new ItemTTSCon();
                    switch (split[0]){
                        case "TTS=8x8":
                            itemCon.setJumlahbaris(8);
                            break;
                        case "TTS=10x10":
                            itemCon.setJumlahbaris(10);
                            break;
                        case "TTS=12x12":
                            itemCon.setJumlahbaris(12);
                            break;
                        case "TTS=15x15":
                            itemCon.setJumlahbaris(15);
                            break;
                    }
                    List<String> newlist15 = new ArrayList<>();
                    for (int i = 1; i < split.length; i++) {
                        if(!split[i].equals("")){
                            newlist15.add(split[i]);
                        }
                    }
                    itemCon.setListTTS(newlist15);
                    return itemCon;
                }
            }
            globalIndex += datalist15x15.size();
        }
        // Reached when puzzleNumber is past the last entry, or when the matching entry fails to
        // decrypt.
        return null;
    }
    /**
     * Total entries across all three files. A missing asset adds 0. This total is the upper bound
     * for loadPuzzle's puzzleNumber.
     */
    public int countAllPuzzles(){
        int dataCount = 0;
        String berkasData10 = readAssetText(context, "new_data10x10");
        if (berkasData10 != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist10x10 = gson.fromJson(berkasData10, type);
            dataCount = datalist10x10.size();
        }
        String berkasData12 = readAssetText(context, "new_data12x12");
        if (berkasData12 != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist12x12 = gson.fromJson(berkasData12, type);
            dataCount += datalist12x12.size();
        }
        String berkasData15 = readAssetText(context, "new_data15x15");
        if (berkasData15 != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist15x15 = gson.fromJson(berkasData15, type);
            dataCount += datalist15x15.size();
        }
        return dataCount;
    }
    /**
     * Returns AESCrypt's encrypted text for content under aesKey, or null on a
     * GeneralSecurityException; buildPuzzleList treats null as a failed build.
     */
    public String encryptData(String content){
        try {
            return AESCrypt.encrypt(aesKey, content);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Inverse of encryptData under the same aesKey; returns null on failure, which the loaders
     * treat as no puzzle.
     */
    public String decryptData(String content){
        try {
            return AESCrypt.decrypt(aesKey, content);
        } catch (GeneralSecurityException e) {
            // handle error - could be due to incorrect password or tampered encryptedMsg
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Entry count of one list file; 0 when the asset can't be read or Gson yields null, as it does
     * for empty text.
     */
    public int countPuzzles(String path){
        String data = readAssetText(context, path);
        if (data != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist = gson.fromJson(data, type);
            if(datalist != null){
                return datalist.size();
            }
        }
        return 0;
    }
    /**
     * Like loadPuzzle, but puzzleNumber is 1-based within this one file only.
     */
    public ItemTTSCon loadPuzzleFromPath(String path,int puzzleNumber){
        String berkasDataStr = readAssetText(context, path);
        if (berkasDataStr != null) {
            Type type = new TypeToken<List<ItemConverter>>() {}.getType();
            Gson gson = new Gson();
            List<ItemConverter> datalist = gson.fromJson(berkasDataStr, type);
            int relativeIndex = puzzleNumber - 1;
            // Same 1-based rule as loadPuzzle: numbers past the end give null, and 0 or below
            // makes get throw.
            if(relativeIndex < datalist.size()){
                ItemConverter converter = datalist.get(relativeIndex);
                String dataStr = decryptData(converter.getData());
                if(dataStr != null){
                    String[] split = dataStr.split("\\###",-1);
                    ItemTTSCon itemCon = new ItemTTSCon();
                    switch (split[0]){
                        case "TTS=8x8":
                            itemCon.setJumlahbaris(8);
                            break;
                        case "TTS=10x10":
                            itemCon.setJumlahbaris(10);
                            break;
                        case "TTS=12x12":
                            itemCon.setJumlahbaris(12);
                            break;
                        case "TTS=15x15":
                            itemCon.setJumlahbaris(15);
                            break;
                    }
                    List<String> newdata = new ArrayList<>();
                    for (int i = 1; i < split.length; i++) {
                        if(!split[i].equals("")){
                            newdata.add(split[i]);
                        }
                    }
                    itemCon.setListTTS(newdata);
                    return itemCon;
                }
            }
        }
        return null;
    }
    /**
     * Produces the JSON list the loaders read: one ItemConverter per file in the folder, holding
     * its encrypted text. Stops at the first failing file and returns null, dropping the entries
     * built so far; an empty or unlistable folder gives "[]".
     */
    public String buildPuzzleList(String path){
        List<String> listpath = listAssetFiles(path);
        List<ItemConverter> datalist = new ArrayList<>();
        for (int i = 0; i < listpath.size(); i++) {
            // listAssetFiles returns bare names, so the folder is put back in front to open the
            // file.
            String filePath = path+"/"+listpath.get(i);
            String dataPuzzle = readAssetText(context, filePath);
            System.out.println("Found Path = "+dataPuzzle);
            String encryptedStr = encryptData(dataPuzzle);
            if(encryptedStr != null && encryptedStr.length() > 30){
                ItemConverter itemdata = new ItemConverter();
                itemdata.setData(encryptedStr);
                // id is the file's place in the shuffled list, and total is the count of names
                // listed, the same in every entry.
                itemdata.setId(i);
                itemdata.setTotal(listpath.size());
                datalist.add(itemdata);
            }else{
                System.out.println("Error Data = "+encryptedStr);
                return null;
            }
        }
        return new Gson().toJson(datalist);
    }
    /**
     * Returns the whole asset as text, with lines joined by '\n' and no trailing newline, so
     * "\r\n" endings come back as '\n'; an empty file gives "" and a missing or unreadable one
     * gives null.
     */
    private String readAssetText(Context ctx, String path) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            // The reader decodes bytes with the platform's default charset.
            InputStream is = ctx.getAssets().open(path);
            in = new BufferedReader(new InputStreamReader(is));
            String str;
            boolean isFirst = true;
            while ( (str = in.readLine()) != null ) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            return null;
        } finally {
            // Closing the reader also closes the asset stream it wraps; a failure to close is
            // dropped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
