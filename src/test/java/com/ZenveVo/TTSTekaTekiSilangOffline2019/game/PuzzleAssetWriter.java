package com.ZenveVo.TTSTekaTekiSilangOffline2019.game;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.model.ItemConverter;
import com.google.gson.Gson;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Writes the puzzle assets: every plain file under src/test/resources/puzzles (one puzzle a line,
 * "TTS=NxN###D|start|ANSWER|clue###T|start|ANSWER|clue...") is checked, each line encrypted with
 * PuzzleRepository.encryptData and stored under the same name in src/main/assets as the JSON list
 * buildPuzzleList produces. Run from the project root: mvn -q test -Dtest=PuzzleAssetWriter (surefire runs
 * it only when named), or main() with plain java (bcprov, gson and android-all on the class path).
 */
public class PuzzleAssetWriter {
    @Test
    public void write() throws Exception {
        main(new String[0]);
    }

    public static void main(String[] args) throws Exception {
        // AESCrypt asks for AES/CBC/PKCS7Padding, which Android has and the JDK lacks; BouncyCastle
        // (on the test class path through Robolectric) supplies it.
        Security.addProvider(new BouncyCastleProvider());
        Path src = Paths.get("src/test/resources/puzzles"), out = Paths.get("src/main/assets");
        PuzzleRepository repository = new PuzzleRepository(null);
        List<Path> files;
        try (Stream<Path> walk = Files.walk(src)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path file : files) {
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8).stream()
                    .filter(l -> !l.trim().isEmpty()).collect(Collectors.toList());
            List<ItemConverter> datalist = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                check(lines.get(i));
                ItemConverter item = new ItemConverter();
                item.setData(repository.encryptData(lines.get(i)));
                item.setId(i);
                item.setTotal(lines.size());
                datalist.add(item);
            }
            // Round trip: the first entry decrypts to its line, and splits like loadPuzzle.
            String plain = repository.decryptData(datalist.get(0).getData());
            if (!lines.get(0).equals(plain)) throw new IllegalStateException("round trip failed: " + file);
            String[] split = plain.split("\\###", -1);
            Path target = out.resolve(src.relativize(file).toString());
            Files.createDirectories(target.getParent());
            Files.write(target, new Gson().toJson(datalist).getBytes(StandardCharsets.UTF_8));
            System.out.println(target + ": " + lines.size() + " puzzles, first " + split[0] + " with "
                    + (split.length - 1) + " words");
        }
    }

    /** Throws unless every word lies inside the grid, crossings agree and each word crosses another. */
    static void check(String line) {
        String[] split = line.split("\\###", -1);
        if (!split[0].matches("TTS=(8x8|10x10|12x12|15x15)")) throw new IllegalArgumentException("header: " + line);
        int n = Integer.parseInt(split[0].substring(4, split[0].indexOf('x')));
        Map<Integer, Character> cells = new HashMap<>();
        Map<Integer, Integer> uses = new HashMap<>();
        List<int[]> words = new ArrayList<>();
        for (int i = 1; i < split.length; i++) {
            StringTokenizer sT = new StringTokenizer(split[i], "|");
            if (sT.countTokens() != 4) throw new IllegalArgumentException("entry: " + split[i]);
            String tipe = sT.nextToken();
            int start = Integer.parseInt(sT.nextToken()) - 1;
            String jawaban = sT.nextToken();
            boolean across = tipe.equals("D");
            if (!(across || tipe.equals("T")) || !jawaban.matches("[A-Z]{2,12}") || start < 0
                    || (across ? start % n + jawaban.length() > n : start + (jawaban.length() - 1) * n >= n * n)) {
                throw new IllegalArgumentException("word outside the grid or malformed: " + split[i]);
            }
            int[] word = new int[jawaban.length()];
            for (int a = 0; a < word.length; a++) {
                word[a] = start + (across ? a : a * n);
                Character old = cells.put(word[a], jawaban.charAt(a));
                if (old != null && old != jawaban.charAt(a)) throw new IllegalArgumentException("crossing: " + split[i]);
                uses.merge(word[a], 1, Integer::sum);
            }
            words.add(word);
        }
        if (words.size() < 5) throw new IllegalArgumentException("fewer than 5 words: " + line);
        for (int[] word : words) {
            if (Arrays.stream(word).noneMatch(c -> uses.get(c) > 1)) {
                throw new IllegalArgumentException("word crosses no other: " + line);
            }
        }
    }
}
