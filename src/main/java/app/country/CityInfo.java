/*
 * Defines a fixed table of cities, each carrying a display name, a two-letter lowercase country
 * code, a Hangul name, a telephone dial code and a numeric UTC offset. Each constant passes its
 * five values positionally to the constructor, which copies them into public fields read directly
 * by callers. getAllCities returns those constants in a fresh array built from an explicit list.
 */
package app.country;

/**
 * Each constant is a single instance created once when the enum class is initialized, so every
 * caller that reads, for example, CityInfo.Tokyo sees the same object and the same field values.
 */
public enum CityInfo {
    /**
     * Arguments follow the constructor order: display name, country code, Hangul name, dial code,
     * offset. For Accra this gives name "Accra", countryCode "gh", koreanName "아크라", dialCode
     * "23321" and utcOffset 0.0; the int literal 0 widens to double at the constructor call.
     */
    Accra("Accra","gh","아크라","23321",0),
    Libreville("Libreville","ga","리브르빌","2411",1),
    Georgetown("Georgetown","gy","조지타운","5922",-4),
    Banjul("Banjul","gm","반줄","22042",0),
    /**
     * GuatemalaCity and Antigua both use "gt", and many other countries appear more than once, so
     * countryCode is not a unique key: a search by country code can match several cities, and a
     * map keyed by it must hold lists or it will keep only one city per code.
     */
    GuatemalaCity("GuatemalaCity","gt","과테말라 시티","5022",-6),
    Antigua("Antigua","gt","안티구아","5029",-6),
    Guam("Guam","gu","괌","1671",10),
    Saintgeorges("Saintgeorges","gd","세인트조지스","1473",-4),
    Athens("Athens","gr","아테네","301",3),
    Crete("Crete","gr","크레타","30821",3),
    Nuuk("Nuuk","gl","누크","29931",-2),
    Conakry("Conakry","gn","코나크리","2244",0),
    Bissau("Bissau","gw","비사우","24544",0),
    Windhoek("Windhoek","na","빈트후크","26461",2),
    Gobabis("Gobabis","na","고바비스","264681",2),
    Walbisbay("Walbisbay","na","윌비스베이","26464",2),
    Lagos("Lagos","ng","라고스","2341",1),
    Abuja("Abuja","ng","아부자","2349",1),
    Benincity("Benincity","ng","베닌시티","23452",1),
    Sokoto("Sokoto","ng","소코토","23460",1),
    Ibadan("Ibadan","ng","이바단","2342",1),
    Johannesburg("Johannesburg","za","요하네스버그","2711",2),
    Capetown("Capetown","za","케이프타운","2721",2),
    Amsterdam("Amsterdam","nl","암스테르담","3120",2),
    Hague("Hague","nl","헤이그","3170",2),
    Rotterdam("Rotterdam","nl","로테르담","3110",2),
    Utrecht("Utrecht","nl","위트레흐트","3130",2),
    /**
     * Fractional offsets such as 5.75 here, 6.5 for Yangon, and 5.5 and 4.5 elsewhere are why
     * utcOffset is a double. Each of these is exactly representable in binary (5.75 is 23/4), so
     * 5.75 * 60 gives exactly 345 minutes with no rounding.
     */
    Kathmandu("Kathmandu","np","카트만두","9771",5.75),
    Dharan("Dharan","np","다란","97725",5.75),
    Oslo("Oslo","no","오슬로","472",2),
    Bergen("Bergen","no","베르겐","475",2),
    Auckland("Auckland","nz","오클랜드","649",12),
    Wellington("Wellington","nz","웰링턴","644",12),
    Christchurch("Christchurch","nz","크라이스트처치","643",12),
    Tauranga("Tauranga","nz","타우랑가","647",12),
    Managua("Managua","ni","마나과","5052",-6),
    Boaco("Boaco","ni","보아코","50554",-6),
    Masaya("Masaya","ni","마사야","50552",-6),
    Taipei("Taipei","tw","타이베이","8862",8),
    Taoyuan("Taoyuan","tw","타오위안","8863",8),
    Taichung("Taichung","tw","타이중","8864",8),
    Copenhagen("Copenhagen","dk","코펜하겐","453",2),
    Santodomingo("Santodomingo","do","산토도밍고","1809",-4),
    Hamburg("Hamburg","de","함부르크","4940",2),
    Frankfurt("Frankfurt","de","프랑크푸르트","4949",2),
    Munich("Munich","de","뮌헨","4989",2),
    Berlin("Berlin","de","베를린","4930",2),
    Vientiane("Vientiane","la","비엔티안","85621",7),
    Luangprabang("Luangprabang","la","루앙프라방","85671",7),
    Riga("Riga","lv","리가","37134",3),
    Valka("Valka","lv","발카","37147",3),
    Moscow("Moscow","ru","모스크바","7495",3),
    Vladivostok("Vladivostok","ru","블라디보스토크","74232",10),
    Sakhalin("Sakhalin","ru","사할린","7424",11),
    Beirut("Beirut","lb","베이루트","9611",3),
    Maseru("Maseru","ls","마세루","2662",2),
    Bucharest("Bucharest","ro","부쿠레슈티","401",3),
    Luxembourg("Luxembourg","lu","룩셈부르크","35229",2),
    Kigali("Kigali","rw","키갈리","250",2),
    Tripoli("Tripoli","ly","트리폴리","21821",2),
    Vilnius("Vilnius","lt","빌뉴스","3702",3),
    Vaduz("Vaduz","li","파두츠","4233",2),
    Antananarivo("Antananarivo","mg","안타나나리보","2612",3),
    Fortdefrance("Fortdefrance","mq","포르토프랭스","59628",-4),
    Mamouzou("Mamouzou","yt","마무주","262",3),
    Macau("Macau","mo","마카오","853853",8),
    Skopje("Skopje","mk","스코페","38991",2),
    Lilongwe("Lilongwe","mw","릴롱궤","2651",2),
    Kualalumpur("Kualalumpur","my","쿠알라룸푸르","603",8),
    Bamako("Bamako","ml","바마코","22320",0),
    Mexicocity("Mexicocity","mx","멕시코시티","5255",-5),
    Monaco("Monaco","mc","모나코","3779",2),
    Rabat("Rabat","ma","라바트","212537",1),
    Male("Male","mv","말레","960301",5),
    Valletta("Valletta","mt","발레타","3562",2),
    Ulaanbaatar("Ulaanbaatar","mn","울란바토르","97611",8),
    Dallas("Dallas","us","댈러스","1214",-5),
    Seattle("Seattle","us","시애틀","1206",-7),
    Columbus("Columbus","us","콜럼버스","1614",-4),
    /**
     * The name field holds "San Francisco" with a space, while the inherited Enum.name() and
     * toString() return the identifier "SanFrancisco". CityInfo.valueOf("San Francisco") therefore
     * throws IllegalArgumentException, and a lookup by display text has to compare against the
     * field instead.
     */
    SanFrancisco("San Francisco","us","샌프란시스코","1415",-7),
    Cleveland("Cleveland","us","클리블랜드","1216",-4),
    Detroit("Detroit","us","디트로이트","1313",-4),
    LasVegas("Las Vegas","us","라스베이거스","1702",-7),
    LosAngeles("Los Angeles","us","로스앤젤레스","1213",-7),
    Boston("Boston","us","보스턴","1617",-4),
    Chicago("Chicago","us","시카고","1312",-5),
    WashingtonDC("Washington DC","us","워싱턴","1202",-4),
    NewYork("New York","us","뉴욕","1212",-4),
    Yangon("Yangon","mm","양곤","951",6.5),
    PortVila("Port Vila","vu","포트 빌라","67822",11),
    Manama("Manama","bh","마나마","97316",3),
    Bridgetown("Bridgetown","bb","브리지타운","12460",-4),
    VaticanCity("Vatican City","va","바티칸시국","379",2),
    Nassau("Nassau","bs","나소","1242",-4),
    Palmademallorca("Palma de mallorca","es","팔마데마요르카","34971",2),
    Dhaka("Dhaka","bd","다카","8802",6),
    Hamilton("Hamilton","bm","해밀턴","1441",-4),
    RoadTown("Road Town","vg","로드타운","1284",-4),
    PortoNovo("Porto Novo","bj","포르토노보","229222",1),
    Caracas("Caracas","ve","카라카스","582",-4),
    Hanoi("Hanoi","vn","하노이","8424",7),
    HoChiMinh("Ho Chi Minh","vn","호치민","8428",7),
    Brussels("Brussels","be","브뤼셀","322",2),
    Minsk("Minsk","by","민스크","37517",3),
    Sarajevo("Sarajevo","ba","사라예보","38771",2),
    Sucre("Sucre","bo","수크레","59164",-4),
    Bujumbura("Bujumbura","bi","부줌부라","25721",2),
    Thimphu("Thimphu","bt","팀부","9752",6),
    Sofia("Sofia","bg","소피아","3592",3),
    SaoPaulo("Sao Paulo","br","상파울루","5511",-3),
    BandarSeriBegawan("Bandar Seri Begawan","bn","반다르스리브가완","6732",8),
    Riyadh("Riyadh","sa","리야드","9661",3),
    Saipan("Saipan","mp","사이판","1670",10),
    SanMarino("San Marino","sm","산마리노","378549",2),
    Apia("Apia","ws","아피아","6856",13),
    Dakar("Dakar","sn","다카르","22133",0),
    Belgrade("Belgrade","rs","베오그라드","38111",2),
    /**
     * This dialCode contains a hyphen, so code that parses dial codes as integers, or assumes they
     * hold only digits, will not handle this entry the same way as the others.
     */
    Ceuta("Ceuta","es","세우타","34-956956",2),
    Castries("Castries","lc","캐스트리스","1758",-4),
    Mogadishu("Mogadishu","so","모가디슈","2521",3),
    Honiara("Honiara","sb","호니아라","67715",11),
    Khartoum("Khartoum","sd","하르툼","24911",2),
    Paramaribo("Paramaribo","sr","파라마리보","597",-3),
    Colombo("Colombo","lk","콜롬보","941",5.5),
    Mbabane("Mbabane","sz","음바바네","2682404",2),
    Stockholm("Stockholm","se","스톡홀름","468",2),
    Bern("Bern","ch","베른","4131",2),
    Zurich("Zurich","ch","취리히","411",2),
    Barcelona("Barcelona","es","바로셀로나","3493",2),
    Mardrid("Mardrid","es","마드리드","3491",2),
    Sevilla("Sevilla","es","세비야","3495",2),
    Bratislava("Bratislava","sk","브라티슬라바","4217",2),
    Ljublana("Ljublana","si","류블랴나","4211",2),
    Damascus("Damascus","sy","다마스쿠스","96311",3),
    /**
     * Dial codes vary in length, from two characters here to seven for Mbabane and Ashkhabad and
     * nine for Ceuta. They are kept as strings, and any prefix matching against a phone number
     * cannot assume a fixed width.
     */
    Singapore("Singapore","sg","싱가포르","65",8),
    AbuDhabi("Abu Dhabi","ae","아부다비","9712",4),
    Dubai("Dubai","ae","두바이","9714",4),
    Oranjestad("Oranjestad","aw","오랑예스타트","2978",-4),
    Yerevan("Yerevan","am","예레반","3742",4),
    BuenosAires("Buenos Aires","ar","부에노스아이레스","5411",-3),
    Reykjavik("Reykjavik","is","레이캬비크","3545",0),
    Dublin("Dublin","ie","더블린","3531",1),
    Baku("Baku","az","바쿠","99412",4),
    Kabul("Kabul","af","카불","9320",4.5),
    AndorraLaVella("Andorra La Vella","ad","안도라라베야","3767",2),
    Juneau("Juneau","ak","주노","1907",-8),
    Tirana("Tirana","al","티라나","35542",2),
    Algiers("Algiers","dz","알제","2132",1),
    Luanda("Luanda","ao","루안다","2442",1),
    Tallinn("Tallinn","ee","탈린","3722",3),
    Quito("Quito","ec","키토","5932",-5),
    Ambato("Ambato","ec","암바토","5933",-5),
    AddisAbaba("Addis Ababa","et","아디스아바바","2511",3),
    SanSalvador("San Salvador","sv","산살바도르","50325",-6),
    Manchester("Manchester","gb","맨체스터","44161",1),
    London("London","gb","런던","4420",1),
    Birmingham("Birmingham","gb","버밍엄","44121",1),
    Edinburgh("Edinburgh","gb","에든버러","44131",1),
    Nottingham("Nottingham","gb","노팅엄","44151",1),
    Sanna("Sanna","ye","사나","9671",3),
    Muscat("Muscat","om","무스카트","96824",4),
    Salzburg("Salzburg","at","잘츠부르크","43662",2),
    Wien("Wien","at","빈","431222",2),
    Innsbruck("Innsbruck","at","인스브루크","43512",2),
    Tegucigalpa("Tegucigalpa","hn","테구시갈파","5042",-6),
    Amman("Amman","jo","암만","9626",3),
    Kampala("Kampala","ug","캄팔라","25641",3),
    Montevideo("Montevideo","uy","몬테비데오","5982",-3),
    Tashkent("Tashkent","uz","타슈켄트","99871",5),
    Kiev("Kiev","ua","키예프","38044",3),
    Baghdad("Baghdad","iq","바그다드","9641",3),
    Teheran("Teheran","ir","테헤란","9821",4.5),
    TelAviv("Tel Aviv","il","텔아비브","9723",3),
    Jerusalem("Jerusalem","il","예루살렘","9722",3),
    Cairo("Cairo","eg","카이로","202",2),
    Rome("Rome","it","로마","396",2),
    NewDelhi("New Delhi","in","뉴델리","9111",5.5),
    Kolkata("Kolkata","in","콜카타","9133",5.5),
    Jakarta("Jakarta","id","자카르타","6221",7),
    Bali("Bali","id","발리","62361",8),
    Kobe("Kobe","jp","고베","8178",9),
    Kyoto("Kyoto","jp","교토","8175",9),
    Tokyo("Tokyo","jp","도쿄","813",9),
    Sapporo("Sapporo","jp","삿포로","8111",9),
    Osaka("Osaka","jp","오사카","816",9),
    Hiroshima("Hiroshima","jp","히로시마","8182",9),
    Fukuoka("Fukuoka","jp","후쿠오카","8192",9),
    Kingston("Kingston","jm","킹스턴","1876",-4),
    Lusaka("Lusaka","zm","루사카","2601",2),
    Malabo("Malabo","gq","말라보","2409",1),
    Tbilisi("Tbilisi","ge","트빌리시","99532",4),
    Sukhumi("Sukhumi","ge","수후미","995122",4),
    Batumi("Batumi","ge","바투미","995222",4),
    Beijing("Beijing","cn","베이징","8610",8),
    Shanghai("Shanghai","cn","상해","8621",8),
    Guangzhou("Guangzhou","cn","광저우","8620",8),
    Qingdao("Qingdao","cn","칭다오","86532",8),
    Nanjing("Nanjing","cn","난징","8625",8),
    Harbin("Harbin","cn","하얼빈","86451",8),
    Bangui("Bangui","cf","방기","2362",1),
    Harare("Harare","zw","하라레","2634",2),
    NDjamena("N'Djamena","td","은자메나","2352253",1),
    Praha("Praha","cz","프라하","4202",2),
    Santiago("Santiago","cl","산티아고","562",-4),
    Yaunde("Yaunde","cm","야운데","237",1),
    Astana("Astana","kz","아스타나","73172",6),
    Doha("Doha","qa","도하","974",3),
    PhnomPenh("Phnom Penh","kh","프놈펜","85523",7),
    Montrea("Montrea","ca","몬트리올","1514",-4),
    Ottawa("Ottawa","ca","오타와","1613",-4),
    Quebec("Quebec","ca","퀘백","1418",-4),
    Toronto("Toronto","ca","토론토","1416",-4),
    Vancouver("Vancouver","ca","밴쿠버","1604",-7),
    Nairobi("Nairobi","ke","나이로비","2542",3),
    CaymanIslands("Cayman Islands","ky","케이맨제도","1345",-5),
    Sanjose("San jose","cr","산호세","506",-7),
    Bogota("Bogota","co","보고타","571",-5),
    Brazzaville("Brazzaville","cg","브라자빌","24228",1),
    Kinshasa("Kinshasa","cd","킨샤사","2431",1),
    Havana("Havana","cu","아바나","537",-4),
    KuwaitCity("Kuwait City","kw","쿠웨이트시티","965",3),
    Avarua("Avarua","ck","아바루아","682",-10),
    Zagreb("Zagreb","hr","자그레브","38541",2),
    Dubrovnik("Dubrovnik","hr","두브로브니크","38520",2),
    Tarawa("Tarawa","ki","타라와","68631",12),
    Nicosia("Nicosia","cy","니코시아","3572",3),
    Papeete("Papeete","pf","파페에테","689",-10),
    Dodoma("Dodoma","tz","도도마","25561",3),
    Bangkok("Bangkok","th","방콕","662",7),
    ChiangMai("Chiang Mai","th","치앙마이","6653",7),
    Ankara("Ankara","tr","앙카라","90312",3),
    Istanbul("Istanbul","tr","이스탄불","90212",3),
    Lome("Lome","tg","로메","2282",0),
    Nukualofa("Nukualofa","to","누쿠알로파","67620",13),
    Ashkhabad("Ashkhabad","tm","아슈하바트","9933632",5),
    Tunis("Tunis","tn","튀니스","2161",1),
    PortofSpain("Port of Spain","tt","포트오브스페인","1868",-4),
    PanamaCity("Panama City","pa","파나마시티","5072",-5),
    Asuncion("Asuncion","py","아순시온","59521",-4),
    Islamabad("Islamabad","pk","이슬라마바드","9251",5),
    Karachi("Karachi","pk","카라치","9221",5),
    PortMoresby("Port Moresby","pg","포트모르즈비","6753",10),
    Koror("Koror","pw","코로르","680488",9),
    Lima("Lima","pe","리마","511",-5),
    Arequipa("Arequipa","pe","아레키파","5154",-5),
    Lisbon("Lisbon","pt","리스본","35121",1),
    Stanley("Stanley","fk","스탠리","5001",-3),
    Krakow("Krakow","pl","크라쿠프","4812",2),
    Warsaw("Warsaw","pl","바르샤바","4822",2),
    Gdansk("Gdansk","pl","그단스크","4858",2),
    Paris("Paris","fr","파리","331",2),
    Nice("Nice","fr","니스","334",2),
    Nadi("Nadi","fj","나디","67967",12),
    Helsinki("Helsinki","fi","헬싱키","3589",3),
    Tampere("Tampere","fi","탐페레","3583",3),
    Manila("Manila","ph","마닐라","632",8),
    CebuIsland("Cebu Island","ph","세부","6332",8),
    /**
     * The "hw" country code belongs to this entry only; the other United States cities in the
     * table use "us", and Juneau uses "ak".
     */
    Hawaii("Hawaii","hw","하와이","1808",-10),
    Budapest("Budapest","hu","부다페스트","361",2),
    Sydney("Sydney","au","시드니","612",10),
    Melbourne("Melbourne","au","멜버른","6139",10),
    Brisbane("Brisbane","au","브리즈번","617",10),
    Canberra("Canberra","au","캔버라","616",10),
    /**
     * The semicolon after the last constant ends the constant list and is required before the
     * fields and constructor that follow.
     */
    HongKong("Hong Kong","hk","홍콩","852",8);


    /**
     * The display name and may contain spaces, as in "New York". It is separate from the inherited
     * Enum.name() method; the two share a spelling but are distinct members, because a field and a
     * method with the same name do not clash in Java.
     */
    public String name;
    /**
     * Each entry uses two lowercase letters, so any comparison with uppercase codes must normalize
     * case first.
     */
    public String countryCode;
    /**
     * Hangul display text, which can contain spaces, as in "과테말라 시티" for GuatemalaCity.
     */
    public String koreanName;
    /**
     * Stored as text rather than a number, so digit strings keep their exact form and length when
     * compared or concatenated.
     */
    public String dialCode;
    /**
     * Signed offset, negative for entries such as Seattle (-7) and positive for entries such as
     * Tokyo (9). Values in the table run from -10 (Avarua, Papeete, Hawaii) to 13 (Apia,
     * Nukualofa). Because the fields are public and not final, an assignment here on a constant
     * changes the value seen by every other user of that constant.
     */
    public double utcOffset;

    /**
     * Enum constructors are implicitly private, so this runs only once for each constant listed
     * above, during class initialization. It stores its arguments as given, with no validation of
     * format or range.
     */
    CityInfo (String name, String countryCode, String koreanName, String dialCode, double utcOffset) {
        this.name = name;
        this.countryCode = countryCode;
        this.koreanName = koreanName;
        this.dialCode = dialCode;
        this.utcOffset = utcOffset;
    }

    /**
     * Returns a newly allocated array on each call, so a caller may reorder or overwrite elements
     * without affecting other callers, although the CityInfo objects inside remain the shared
     * constants. The contents come from the hand-written list below rather than from values(). A
     * constant added to the declarations appears here only if it is also added to that list, and
     * the list's order is the order callers receive.
     */
    public static CityInfo[] getAllCities() {
        return new CityInfo[]{Accra,Libreville,Georgetown,Banjul,GuatemalaCity,Antigua,Guam,Saintgeorges,Athens,Crete,Nuuk,Conakry,Bissau,Windhoek,Gobabis,Walbisbay,Lagos,Abuja,Benincity,Sokoto,Ibadan,Johannesburg,Capetown,Amsterdam,Hague,Rotterdam,Utrecht,Kathmandu,Dharan,Oslo,Bergen,Auckland,Wellington,Christchurch,Tauranga,Managua,Boaco,Masaya,Taipei,Taoyuan,Taichung,Copenhagen,Santodomingo,Hamburg,Frankfurt,Munich,Berlin,Vientiane,Luangprabang,Riga,Valka,Moscow,Vladivostok,Sakhalin,Beirut,Maseru,Bucharest,Luxembourg,Kigali,Tripoli,Vilnius,Vaduz,Antananarivo,Fortdefrance,Mamouzou,Macau,Skopje,Lilongwe,Kualalumpur,Bamako,Mexicocity,Monaco,Rabat,Male,Valletta,Ulaanbaatar,Dallas,Seattle,Columbus,SanFrancisco,Cleveland,Detroit,LasVegas,LosAngeles,Boston,Chicago,WashingtonDC,NewYork,Yangon,PortVila,Manama,Bridgetown,VaticanCity,Nassau,Palmademallorca,Dhaka,Hamilton,RoadTown,PortoNovo,Caracas,Hanoi,HoChiMinh,Brussels,Minsk,Sarajevo,Sucre,Bujumbura,Thimphu,Sofia,SaoPaulo,BandarSeriBegawan,Riyadh,Saipan,SanMarino,Apia,Dakar,Belgrade,Ceuta,Castries,Mogadishu,Honiara,Khartoum,Paramaribo,Colombo,Mbabane,Stockholm,Bern,Zurich,Barcelona,Mardrid,Sevilla,Bratislava,Ljublana,Damascus,Singapore,AbuDhabi,Dubai,Oranjestad,Yerevan,BuenosAires,Reykjavik,Dublin,Baku,Kabul,AndorraLaVella,Juneau,Tirana,Algiers,Luanda,Tallinn,Quito,Ambato,AddisAbaba,SanSalvador,Manchester,London,Birmingham,Edinburgh,Nottingham,Sanna,Muscat,Salzburg,Wien,Innsbruck,Tegucigalpa,Amman,Kampala,Montevideo,Tashkent,Kiev,Baghdad,Teheran,TelAviv,Jerusalem,Cairo,Rome,NewDelhi,Kolkata,Jakarta,Bali,Kobe,Kyoto,Tokyo,Sapporo,Osaka,Hiroshima,Fukuoka,Kingston,Lusaka,Malabo,Tbilisi,Sukhumi,Batumi,Beijing,Shanghai,Guangzhou,Qingdao,Nanjing,Harbin,Bangui,Harare,NDjamena,Praha,Santiago,Yaunde,Astana,Doha,PhnomPenh,Montrea,Ottawa,Quebec,Toronto,Vancouver,Nairobi,CaymanIslands,Sanjose,Bogota,Brazzaville,Kinshasa,Havana,KuwaitCity,Avarua,Zagreb,Dubrovnik,Tarawa,Nicosia,Papeete,Dodoma,Bangkok,ChiangMai,Ankara,Istanbul,Lome,Nukualofa,Ashkhabad,Tunis,PortofSpain,PanamaCity,Asuncion,Islamabad,Karachi,PortMoresby,Koror,Lima,Arequipa,Lisbon,Stanley,Krakow,Warsaw,Gdansk,Paris,Nice,Nadi,Helsinki,Tampere,Manila,CebuIsland,Hawaii,Budapest,Sydney,Melbourne,Brisbane,Canberra,HongKong};
    }


}
