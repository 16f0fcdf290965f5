-- Source of the asset LitDB-3.1.db, which the build makes with sqlite3 and DatabaseHelper copies.
-- The dates are worked out here; the psalter's own texts are not part of this source, so each text
-- cell holds a placeholder that names the office, the column and the day that its row stands for.

CREATE TEMP TABLE setmanes(n INTEGER PRIMARY KEY, nom TEXT);
INSERT INTO setmanes VALUES (1, 'I'), (2, 'II'), (3, 'III'), (4, 'IV');
CREATE TEMP TABLE dies(n INTEGER PRIMARY KEY, nom TEXT);
INSERT INTO dies VALUES (0, 'dia no desat'), (1, 'dilluns'), (2, 'dimarts'), (3, 'dimecres'),
    (4, 'dijous'), (5, 'divendres'), (6, 'dissabte'), (7, 'diumenge');
CREATE TEMP TABLE files(id INTEGER PRIMARY KEY);
WITH RECURSIVE n(id) AS (SELECT 0 UNION ALL SELECT id + 1 FROM n WHERE id < 34)
INSERT INTO files SELECT id FROM n;

-- Ash Wednesday, Easter and Pentecost of each year that the app accepts, months 1 to 12. Easter
-- by the Gregorian computus; Ash Wednesday 46 days before it, Pentecost 49 days after.
CREATE TABLE diesImportants (any INTEGER PRIMARY KEY, diaCendra INTEGER, mesCendra INTEGER,
    diaPasqua INTEGER, mesPasqua INTEGER, diaPenta INTEGER, mesPenta INTEGER);
WITH RECURSIVE anys(y) AS (SELECT 2001 UNION ALL SELECT y + 1 FROM anys WHERE y < 2036),
c1 AS (SELECT y, y % 19 AS a, y / 100 AS b, y % 100 AS c FROM anys),
c2 AS (SELECT y, a, b, c, (19 * a + b - b / 4 - (b - (b + 8) / 25 + 1) / 3 + 15) % 30 AS h FROM c1),
c3 AS (SELECT y, a, h, (32 + 2 * (b % 4) + 2 * (c / 4) - h - c % 4) % 7 AS l FROM c2),
c4 AS (SELECT y, h + l - 7 * ((a + 11 * h + 22 * l) / 451) + 114 AS x FROM c3),
pasqua AS (SELECT y, printf('%04d-%02d-%02d', y, x / 31, x % 31 + 1) AS p FROM c4)
INSERT INTO diesImportants
SELECT y,
    strftime('%d', p, '-46 days') + 0, strftime('%m', p, '-46 days') + 0,
    strftime('%d', p) + 0, strftime('%m', p) + 0,
    strftime('%d', p, '+49 days') + 0, strftime('%m', p, '+49 days') + 0
FROM pasqua;

-- Row (w-1)*7+1 is the Sunday of week w, and (w-1)*7+1+d its weekday d (1 Monday ... 6 Saturday).
CREATE TABLE LaudesOrdinari (idLaudes INTEGER PRIMARY KEY, Himne TEXT, Ant1 TEXT, titol1 TEXT,
    text1 TEXT, calGloria INTEGER, Ant2 TEXT, titol2 TEXT, text2 TEXT, calGloria2 INTEGER, Ant3 TEXT,
    titol3 TEXT, text3 TEXT, calGloria3 INTEGER, versetLectBreu TEXT, textLectBreu TEXT,
    respBreu1 TEXT, respBreu2 TEXT, respBreu3 TEXT, AntZac TEXT, pregs TEXT, oraFi TEXT);
WITH r AS (SELECT f.id, 'Laudes del ' || d.nom || ' de la setmana ' || s.nom || ', ' AS l
    FROM files f JOIN dies d ON d.n = ((f.id - 1) % 7 + 6) % 7 + 1 JOIN setmanes s ON s.n = (f.id - 1) / 7 + 1
    WHERE f.id BETWEEN 1 AND 28)
INSERT INTO LaudesOrdinari
SELECT id, l || 'Himne', l || 'Ant1', l || 'titol1', l || 'text1', 1,
    l || 'Ant2', l || 'titol2', l || 'text2', id NOT IN (1, 15), l || 'Ant3', l || 'titol3', l || 'text3', 1,
    l || 'versetLectBreu', l || 'textLectBreu', l || 'respBreu1', l || 'respBreu2', l || 'respBreu3',
    l || 'AntZac', l || 'pregs', l || 'oraFi'
FROM r;

-- Row (w-1)*7+1 is the first Vespers of the Sunday of week w, +1 the second, +1+d weekday d (1 to 5).
CREATE TABLE VespresOrdinari (idVespres INTEGER PRIMARY KEY, Himne TEXT, Ant1 TEXT, titol1 TEXT,
    text1 TEXT, calGloria1 INTEGER, Ant2 TEXT, titol2 TEXT, text2 TEXT, calGloria2 INTEGER, Ant3 TEXT,
    titol3 TEXT, text3 TEXT, calGloria3 INTEGER, versetLectBreu TEXT, textLectBreu TEXT,
    respBreu1 TEXT, respBreu2 TEXT, respBreu3 TEXT, AntMagnificat TEXT, pregs TEXT, oraFi TEXT);
WITH r AS (SELECT f.id, 'Vespres ' || CASE (f.id - 1) % 7 WHEN 0 THEN '1 del diumenge'
        WHEN 1 THEN '2 del diumenge' ELSE 'del ' || d.nom END || ' de la setmana ' || s.nom || ', ' AS l
    FROM files f LEFT JOIN dies d ON d.n = (f.id - 1) % 7 - 1 JOIN setmanes s ON s.n = (f.id - 1) / 7 + 1
    WHERE f.id BETWEEN 1 AND 28)
INSERT INTO VespresOrdinari
SELECT id, l || 'Himne', l || 'Ant1', l || 'titol1', l || 'text1', 1,
    l || 'Ant2', l || 'titol2', l || 'text2', 1, l || 'Ant3', l || 'titol3', l || 'text3', 1,
    l || 'versetLectBreu', l || 'textLectBreu', l || 'respBreu1', l || 'respBreu2', l || 'respBreu3',
    l || 'AntMagnificat', l || 'pregs', l || 'oraFi'
FROM r;

-- Row d is weekday d (1 Monday ... 7 Sunday); row 0 serves a day that was never stored.
CREATE TABLE CompletesOrdinari (idCompOrd INTEGER PRIMARY KEY, ant1 TEXT, titol1 TEXT, salm1 TEXT,
    hiha2Salms INTEGER, ant2 TEXT, titol2 TEXT, salm2 TEXT, verset TEXT, lectBreu TEXT, oraFi TEXT);
WITH r AS (SELECT n AS id, 'Completes del ' || nom || ', ' AS l FROM dies)
INSERT INTO CompletesOrdinari
SELECT id, l || 'ant1', l || 'titol1', l || 'salm1', id IN (3, 6), l || 'ant2', l || 'titol2',
    l || 'salm2', l || 'verset', l || 'lectBreu', l || 'oraFi'
FROM r;

-- Row n is Sunday n of Ordinary Time; the letter in a column's name is the year's.
CREATE TABLE diumDurantAny (idDiu INTEGER PRIMARY KEY, ZantA TEXT, ZantB TEXT, ZantC TEXT,
    M1antA TEXT, M1antB TEXT, M1antC TEXT, M2antA TEXT, M2antB TEXT, M2antC TEXT, textOraDiu TEXT);
WITH r AS (SELECT id, 'Diumenge ' || id || ' de durant l''any, ' AS l FROM files WHERE id >= 1)
INSERT INTO diumDurantAny
SELECT id, l || 'ZantA', l || 'ZantB', l || 'ZantC', l || 'M1antA', l || 'M1antB', l || 'M1antC',
    l || 'M2antA', l || 'M2antB', l || 'M2antC', l || 'textOraDiu'
FROM r;
