/*
 * Holds the fixed content for fourteen spelling levels, numbered 0 to 13: a word total and a
 * minimum value per level, the level's words, and a list of hint strings. Callers get the shared
 * object through getInstance, which creates it on first use. The constructor fills the two integer
 * tables once, while the word and hint lists are rebuilt from literals on every call. All four
 * lookups take the same levelID, and words and hints are matched by position, so the hint at index
 * i of getWordHintsArray goes with the word at index i of getWordsArray for that level. Changing a
 * level means editing its count, minimum, word list and hint list together.
 */
package com.belmevo.spellit.game;

import com.badlogic.gdx.utils.Array;

/**
 * Serves as a lazily created shared store of level data; the constructor is public, so only
 * getInstance reuses one instance, while direct construction gives a separate object with
 * identical tables.
 */
public class WordsManager {
	/**
	 * Stays null until the first getInstance call, and then holds the object that every later call
	 * returns.
	 */
	private static WordsManager _wordManagerInstance 	  = null;
	
	/**
	 * Per-level word totals indexed by levelID; each entry equals the length of the list
	 * getWordsArray builds for that level, for example 30 for level 1 and 45 for level 9.
	 */
	private Array<Integer> _wordCountArray   	= null;
	/**
	 * Per-level minimum values indexed by levelID and read by getMinimumWordsCount; every entry is
	 * smaller than the matching word total, e.g. 14 of 45 for level 9 and 1 of 8 for level 0.
	 */
	private Array<Integer> _minScoreArray		= null;
	
	
	/**
	 * This is the constructor function of the WordsManager class.
	 */
    public WordsManager()
    {
    	// Entries are appended in level order, so an entry's position in the Array is its levelID;
    	// inserting or removing a line here shifts every later level onto the wrong value.
    	_wordCountArray = new Array<Integer>();
		
		// Level 0 has eight words; nothing derives these totals from the word lists, so adding or
		// removing a word in getWordsArray needs a matching change here.
		_wordCountArray.add(8);		//Level 0
		_wordCountArray.add(30);	//Level 1
		_wordCountArray.add(35);	//Level 2
		_wordCountArray.add(25);	//Level 3
		_wordCountArray.add(20);	//Level 4
		_wordCountArray.add(20);	//Level 5
		_wordCountArray.add(35);	//Level 6
		_wordCountArray.add(25);	//Level 7
		_wordCountArray.add(25);	//Level 8
		_wordCountArray.add(45);	//Level 9
		_wordCountArray.add(20);	//Level 10
		_wordCountArray.add(20);	//Level 11
		_wordCountArray.add(22);	//Level 12
		_wordCountArray.add(20);	//Level 13
		
		
		// Built in the same level order as the word totals, so both tables hold fourteen entries
		// and share the same indexes.
		_minScoreArray = new Array<Integer>();
		
		// Level 0 needs only 1 of its 8 words, the lowest threshold; every other level's value
		// lies between 10 and 15.
		_minScoreArray.add(1);		//Level 0
		_minScoreArray.add(15);		//Level 1
		_minScoreArray.add(15);		//Level 2
		_minScoreArray.add(10);		//Level 3
		_minScoreArray.add(10);		//Level 4
		_minScoreArray.add(10);		//Level 5
		_minScoreArray.add(12);		//Level 6
		_minScoreArray.add(12);		//Level 7
		_minScoreArray.add(12);		//Level 8
		_minScoreArray.add(14);		//Level 9
		_minScoreArray.add(10);		//Level 10
		_minScoreArray.add(12);		//Level 11
		_minScoreArray.add(10);		//Level 12
		_minScoreArray.add(10);		//Level 13
		
    	
    }//End of constructor
    
    
    /**
	 * This function returns an instance of the WordsManager class.
	 * 
	 * @return an instance of the WordsManager class.
	 */
    public static WordsManager getInstance()
    {
    	// The first call constructs the instance and fills both tables; every later call skips
    	// this branch and reuses that object.
    	if(_wordManagerInstance == null)
    		_wordManagerInstance = new WordsManager(); 
    	
    	// Returns the same object on every call after the first, so all callers read the same two
    	// tables.
    	return _wordManagerInstance;
    }//End of getInstance()

    /**
	 * This function returns no. of words of a level.
	 * 
	 * @return no. of words of a level.
	 */
    public int getLevelWordsCount(int levelID)
    {
    	// Reads the level's word total; levelID must lie between 0 and 13, since libGDX Array.get
    	// throws an index exception for any position outside its size. For example,
    	// getLevelWordsCount(2) returns 35.
    	return _wordCountArray.get(levelID); 
    }
    
    /**
     * Returns the level's entry from the minimum table rather than the word-total table, e.g.
     * level 1 gives 15 while getLevelWordsCount(1) gives 30; the same 0 to 13 range of levelID
     * applies, with the same exception outside it.
     */
    public int getMinimumWordsCount(int levelID)
    {
    	return _minScoreArray.get(levelID); 
    }
    
    /**
     * Builds a level's word list by comparing levelID with each number from 0 to 13 in turn. Each
     * call makes a new Array from a new literal, so a caller can reorder or remove entries without
     * affecting later calls. Any other levelID matches no branch and the method returns null.
     * Words are upper case and written without spaces, e.g. NEWDELHI and SPINALCORD.
     */
    public Array<String> getWordsArray(int levelID)
    {
    	// Starts as null so that a levelID matching no branch reaches the return unchanged.
    	Array<String> tempWordsArray = null;
    	
    	// Each branch holds one level; the order inside each list matters, because
    	// getWordHintsArray pairs its hints with these words by index.
    	if(levelID == 0)
    	{
    		// Eight words, matching the level 0 total of 8; each pairs with the level 0 hint at
    		// the same index, e.g. WRONG at index 1 with the hint containing WR__G.
    		tempWordsArray = new Array<String>(new String[]{
    				"WORD", 
    				"WRONG", 
    				"STUDIES", 
    				"BELIEVE", 
    				"SOMEDAY",  
    				"TIME", 
    				"MEMORY", 
    				"LUCK"
    		});
    	}
    	else if(levelID == 1)
    	{
    		// Thirty words, matching the level 1 total; FAHRENHEIT and CELSIUS at indexes 13 and
    		// 14 share identical hint text, so either answer fits either hint.
    		tempWordsArray = new Array<String>(new String[]{
    				"GAME", 
    				"PHONE", 
    				"EASY", 
    				"RANDOM", 
    				"QUESTION",  
    				"EARTH", 
    				"CLOCK", 
    				"CAT",
    				"HEART", 
    				"CHINA", 
    				"SMASH", 
    				"DASHED", 
    				"BEAUTIFUL", 
    				"FAHRENHEIT", 
    				"CELSIUS", 
    				"AUTUMN", 
    				"AMPHIBIAN",  
    				"WOODS", 
    				"MODERATE", 
    				"REVOLVER",
    				"MUSEUM", 
    				"DETERGENT", 
    				"SEIZE", 
    				"WALT", 
    				"EDISON", 
    				"TITANIC", 
    				"LUIGI", 
    				"QURAN", 
    				"METRE", 
    				"CRAWL"
    		});
    	}
    	else if(levelID == 2)
    	{
    		// Thirty-five words, matching the level 2 total, of which the minimum table asks for
    		// 15.
    		tempWordsArray = new Array<String>(new String[]{
    				"RECEIVE", 
    				"LEAVE", 
    				"CONCERN", 
    				"GULP", 
    				"SUSPICIOUS",  
    				"NECESSARY", 
    				"FOREIGN", 
    				"PERFORMANCE",
    				"CONSCIOUS", 
    				"ENCOURAGE", 
    				"EXCEPTION", 
    				"THEATRE", 
    				"COMMERCIAL", 
    				"DISTINGUISH", 
    				"POSSESS", 
    				"HEAVEN", 
    				"ANXIOUS",  
    				"INTERRUPT", 
    				"LAUGHTER", 
    				"SOLEMN",
    				"PREJUDICE", 
    				"ESSENCE", 
    				"AWKWARD", 
    				"SCENERY", 
    				"HASTEN", 
    				"FIERCE",
    				"DESCENT", 
    				"PERSUASION", 
    				"NIECE",  
    				"DECEIVE",
    				"INCLUSIVE",  
    				"JEALOUSY", 
    				"CONQUEROR", 
    				"PRONUNCIATION",
    				"CONCEIVABLE" 
    		});
    	}
    	else if(levelID == 3)
    	{
    		// Twenty-five words, matching the level 3 total; GUARANTEE also appears in level 5 and
    		// LEISURE in level 10, each time with a different hint.
    		tempWordsArray = new Array<String>(new String[]{
    				"VACUUM",  
    				"WEIRD", 
    				"TWELFTH",  
    				"SUPERSEDE", 
    				"SERGEANT", 
    				"RHYTHM",
    				"RESTAURANT", 
    				"CALENDAR", 
    				"PLAYWRIGHT",
    				"OCCURRENCE", 
    				"OCCASIONALLY", 
    				"NEIGHBOR", 
    				"MISCHIEVOUS",
    				"MINIATURE", 
    				"MEDIEVAL", 
    				"MAINTENANCE",
    				"LICENSE",   
    				"LEISURE", 
    				"HUMOROUS", 
    				"ACQUIRE", 
    				"GUARANTEE",
    				"EMBARRASS", 
    				"DISCIPLINE", 
    				"ATHEIST", 
    				"AMATEUR" 
    		});
    	}
    	else if(levelID == 4)
    	{
    		// Twenty words, matching the level 4 total; each is one word of a film title that the
    		// hint at the same index describes, e.g. REDEMPTION at index 0 with the Shawshank
    		// hint.
    		tempWordsArray = new Array<String>(new String[]{
    				"REDEMPTION",  
    				"SCHINDLER", 
    				"FORREST",  
    				"FELLOWSHIP", 
    				"SILENCE",  
    				"KNIGHT",
    				"VENDETTA",   
    				"FIGHT", 
    				"INCEPTION",
    				"SAVING", 
    				"GLADIATOR",  
    				"FINDING", 
    				"MONSTERS", 
    				"MATRIX", 
    				"AVATAR",    
    				"AVENGERS", 
    				"CARIBBEAN",  
    				"SLUMDOG", 
    				"INTOUCHABLES",  
    				"GODFATHER" 
    		}); 
    	}
    	else if(levelID == 5)
    	{
    		// Twenty words, matching the level 5 total; each fills the blank in the quotation at
    		// the same index of the level 5 hints, e.g. IMPOSSIBLE at index 0.
    		tempWordsArray = new Array<String>(new String[]{ 
    				"IMPOSSIBLE",   
    				"CREDIT", 
    				"PROBLEMS",  
    				"YESTERDAY", 
    				"UNIQUE",  
    				"DISTORT",
    				"JIGGLES", 
    				"THESAURUS", 
    				"IMAGINATION",
    				"TEMPTATION", 
    				"GUARANTEE", 
    				"ORIGINALITY", 
    				"COMMITTEE",
    				"CHEWING", 
    				"PESSIMIST", 
    				"SUCCESSFUL",
    				"OFFENSE",   
    				"BARGAIN", 
    				"PLAGIARISM", 
    				"HAPPINESS" 
    		});
    	}
    	else if(levelID == 6)
    	{
    		// Thirty-five words, matching the level 6 total; ANACONDA, GOLIATH, BUSTARD and
    		// PELICAN recur in level 7.
    		tempWordsArray = new Array<String>(new String[]{
    				"JUPITER",  
    				"RUSSIA", 
    				"EVEREST",  
    				"NITROGEN", 
    				"ATLANTIC",  
    				"SUPERIOR", 
    				"AMAZON",   
    				"MONTBLANC", 
    				"KILIMANJARO",
    				"CASPIAN", 
    				"GODWIN",  
    				"SAHARA", 
    				"ANGEL", 
    				"WHALE", 
    				"ANACONDA",     
    				"MEXICO",  
    				"HUDSON", 
    				"ARABIA", 
    				"GREENLAND", 
    				"TIBETAN", 
    				"GRAND",   
    				"KHALID", 
    				"TOKYO", 
    				"GANGES", 
    				"RAFFLESIA", 
    				"INDIA",  
    				"HUANG",  
    				"UKRAINE", 
    				"CANADA", 
    				"MARIANA", 
    				"WHALESHARK", 
    				"RHINOCEROS", 
    				"BUSTARD", 
    				"PELICAN", 
    				"GOLIATH" 
    		});
    	}
    	else if(levelID == 7)
    	{
    		// Twenty-five words, matching the level 7 total; OSTRICH occurs at indexes 5 and 7,
    		// each with its own hint, and the total of 25 counts both copies.
    		tempWordsArray = new Array<String>(new String[]{
    				"EMPEROR",  
    				"ALBATROSS", 
    				"FALCON",   
    				"HUMMING", 
    				"CUCKOO",  
    				"OSTRICH", 
    				"COCKROACH",  
    				"OSTRICH", 
    				"GIRAFFE", 
    				"HERBIVORE", 
    				"CHAMELEON",  
    				"CHEETAH", 
    				"KOMODO", 
    				"GOLIATH", 
    				"PIRANHA",     
    				"CROCODILE",   
    				"ANACONDA", 
    				"ECOLOGY", 
    				"ETHOLOGY", 
    				"OOLOGY",  
    				"ORNITHOLOGY",  
    				"ZOOLOGY",  
    				"KERATIN",  
    				"BUSTARD", 
    				"PELICAN" 
    		});
    	}
    	else if(levelID == 8)
    	{
    		// Twenty-five words, matching the level 8 total; EDISON also appears in level 1,
    		// paired there with a different hint.
    		tempWordsArray = new Array<String>(new String[]{
    				"ALEXANDRIA",   
    				"SPUTNIK", 
    				"GAGARIN", 
    				"VALENTINA", 
    				"WASHINGTON", 
    				"JAWAHARLAL",
    				"MAGELLAN",    
    				"TENSING",  
    				"AMUNDSEN",
    				"ROBERT", 
    				"KAROLINE", 
    				"PHIPPS", 
    				"LAKSHMI",
    				"EDISON", 
    				"ATHENS",
    				"NEWDELHI",  
    				"URUGUAY", 
    				"ARMSTRONG", 
    				"RUDOLF", 
    				"WRIGHT", 
    				"ARCHIMEDES",   
    				"FLEMING",  
    				"COLUMBIA", 
    				"MARCO", 
    				"ALEXANDER" 
    		});
    	}
    	else if(levelID == 9)
    	{
    		// Forty-five words, matching the level 9 total; ENZYMES appears at indexes 3 and 4
    		// with two different hints. Java accepts the comma after the last entry and adds no
    		// element for it, so the length stays 45.
    		tempWordsArray = new Array<String>(new String[]{
    				"CARDIAC",   
    				"CEREBELLUM", 
    				"HOMOSAPIEN", 
    				"ENZYMES", 
    				"ENZYMES", 
    				"TWENTY", 
    				"MAXIMUS",
    				"SPINALCORD", 
    				"PACEMAKER", 
    				"HEMOGLOBIN", 
    				"PHOSPHATE", 
    				"DIALYSIS", 
    				"CARBOHYDRATE", 
    				"ANTISEPTIC", 
    				"ANTIBIOTICS",  
    				"MYOPIA",  
    				"PROTEIN", 
    				"IODINE", 
    				"HISTOLOGY", 
    				"ERYTHROCYTE", 
    				"HARVEY",  
    				"SIGMUND", 
    				"PNEUMONIA", 
    				"PANCREAS", 
    				"LEUKAEMIA", 
    				"GOITRE", 
    				"ANATOMY", 
    				"ANGIOLOGY",
    				"GENETICS", 
    				"HYGIENE", 
    				"HYPNOLOGY", 
    				"MYOLOGY", 
    				"PATHOLOGY", 
    				"PSYCHOLOGY",  
    				"SEVEN",  
    				"CEREBRUM", 
    				"LIVER", 
    				"BRONCHIAL", 
    				"DIPHTHERIA", 
    				"VARICELLA", 
    				"DEFICIENCY",  
    				"ANOPHELES",  
    				"RICKETTS",  
    				"CLOTTING",   
    				"WATER",
    				
    		});
    	}
    	else if(levelID == 10)
    	{
    		// Twenty words, matching the level 10 total; LEISURE also appears in level 3.
    		tempWordsArray = new Array<String>(new String[]{
    				"FORMIDABLE",   
    				"SLUGGISH", 
    				"ASYLUM",    
    				"APPALLING",
    				"FRAGILE", 
    				"VAGUE", 
    				"BRISK", 
    				"METAPHOR", 
    				"LEISURE", 
    				"RIDICULOUS", 
    				"ANTIQUE", 
    				"ABDUCT", 
    				"GIMMICK", 
    				"MONOTONOUS", 
    				"AMBITIOUS", 
    				"ABSTRACT",  
    				"MORALE",  
    				"PERPLEX", 
    				"PERCEIVE", 
    				"STUBBORN" 
    		});
    	}
    	else if(levelID == 11)
    	{
    		// Twenty words, matching the level 11 total; the trailing comma after DISPERSED adds
    		// no element.
    		tempWordsArray = new Array<String>(new String[]{
    				"CHARMING",  
    				"METHODICAL", 
    				"CONSERVATIVE", 
    				"REBELLIOUS",  
    				"PERFECTIONIST", 
    				"RESOLUTE",
    				"INTUITION",  
    				"INTELLECTUAL", 
    				"GALLANT",   
    				"PLACID", 
    				"COLLEAGUE",  
    				"OBNOXIOUS", 
    				"REJOICE",  
    				"MEMENTO", 
    				"AVERSION", 
    				"OBSOLETE",
    				"AUTHORITY", 
    				"SWARM",
    				"VEGETARIAN",
    				"DISPERSED",
    		});
    	}
    	else if(levelID == 12)
    	{
    		// Twenty-two words, matching the level 12 total; FAHRENHEIT also appears in level 1.
    		tempWordsArray = new Array<String>(new String[]{ 
    				"PTOLEMY",   
    				"FRANKLIN", 
    				"MATHEMATICA",    
    				"REFRACTION", 
    				"DISPERSION",  
    				"STIMULATED",
    				"REFLECTION",   
    				"SCATTERING", 
    				"RADIATION", 
    				"FAHRENHEIT", 
    				"ALTERNATING", 
    				"SILVER",    
    				"MENDELEEV",   
    				"UNCERTAINTY", 
    				"THERMONUCLEAR", 
    				"VOSTOK", 
    				"ASTRONAUT",  
    				"MIRAGE",   
    				"INFRARED", 
    				"LEVITATED",
    				"POSITIONING", 
    				"GEOLOGIST",
    		});
    	}
    	else if(levelID == 13)
    	{
    		// Twenty words, matching the level 13 total; ANOPHELES and DIALYSIS repeat from level
    		// 9, and EMPEROR, CHEETAH, CHAMELEON and PIRANHA from level 7.
    		tempWordsArray = new Array<String>(new String[]{ 
    				"TISSUE",   
    				"METABOLISM", 
    				"ABSORB",    
    				"DARWIN", 
    				"GLYCOGEN",  
    				"ACIDITY",
    				"FOSSILS",   
    				"BACTERIA", 
    				"ANOPHELES", 
    				"THYROXIN", 
    				"DIALYSIS", 
    				"PHEROMONE",    
    				"DINOSAUR",   
    				"EMPEROR", 
    				"CHEETAH", 
    				"CHAMELEON", 
    				"DOLPHIN",  
    				"ANGIOSPERMIC",   
    				"BUTTERFLY", 
    				"PIRANHA", 
    		});
    	}
    	// Returns the freshly built list, or null when levelID matched none of the fourteen
    	// branches.
    	return tempWordsArray;
    }//End of getWordsArray()
    
    
    /**
     * Builds a level's hint list with the same chain of branches as getWordsArray, so the two
     * methods must keep entries in the same order; a hint moved or dropped here pairs every later
     * word of that level with the wrong hint. An unknown levelID returns null. Inside the strings,
     * "\n" breaks a hint into lines, and runs of underscores mark where the word belongs.
     */
    public Array<String> getWordHintsArray(int levelID)
    {
    	// Stays null until a branch matches, so an id outside 0 to 13 gives null rather than an
    	// exception.
    	Array<String> tempWordHintsArray = null;
    	
    	// The branch order mirrors getWordsArray level for level.
    	if(levelID == 0)
    	{
    		// Level 0 hints read partly as instructions; each refers to its word with some or all
    		// letters replaced by underscores, e.g. "Good ____ !!" pairs with LUCK at index 7.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"WORD contains 4 Letters.\nTap the missing Letter.",
    				"Tap WR__G Letter &\nyou will lose time",
    				"Our STU___ show 90% chance\nof spell improvement",
    				"But You won't BE______ it\nDon't you?",
    				"Maybe you will!\nSO___D_Y.",
    				"After T____ is up\nwait some time to Revise",
    				"Good for improving\nyour ME____Y",
    				"Good ____ !!"
    		});
    	}
    	else if(levelID == 1)
    	{
    		// Level 1 has thirty hints, one per word; indexes 13 and 14 both read "Unit of
    		// temperature", covering FAHRENHEIT and CELSIUS. The blank line after the opening
    		// brace adds no element.
    		tempWordHintsArray = new Array<String>(new String[]{

    				"You are playing a ___", 
    				"Your gaming Device ?", 
    				"This Section is\nso  ____.", 
    				"Each time you play,\nwords will be _____.", 
    				"Will have a ? symbol\nafter it.",  
    				"Our beloved planet.",
    				"_____ is ticking.\ntick.. tick..", 
    				"Meeeouww!!", 
    				"Your _____ is beating\n72 times/min(probably).",
    				"Great Wall of _____", 
    				"HULK, ______ !", 
    				"Line with gaps between.", 
    				"Nature is ________.",
    				"Unit of temperature", 
    				"Unit of temperature",  
    				"Summer, winter, ______, spring",
    				"Frog is an ____.", 
    				"Small word for forest.", 
    				"A medium quantity.", 
    				"Special kind of pistol.",
    				"Where old stuffs are kept.",  
    				"Dirty clothes? You need a ___.",
    				"_____ the opportunity.",  
    				"___ Disney created\nMickey Mouse", 
    				"Invented electric bulb.", 
    				"Movie that won 11 oscars?",
    				"Brother of Mario in\nsuper mario bros.", 
    				"Holy book of Islam",
    				"Unit of length", 
    				"Snake ______s.", 
    		});
    	}
    	else if(levelID == 2)
    	{
    		// Level 2 hints are short definitions or sentences with a blank, ordered to follow the
    		// 35 words, e.g. index 1 with "L____" goes with LEAVE.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Be given something", 
    				"Stop playing this\ngame and L____.", 
    				"To be tensed about\nsomething", 
    				"To drink down", 
    				"Looks so doubtful",  
    				"Patience is _____\nto play this game", 
    				"Not domestic", 
    				"Luxury cars usually\nhave high _____.", 
    				"Back from the\ndream",
    				"Give support", 
    				"A very special case", 
    				"Where Plays are performed", 
    				"Intended to make\nprofit(like this game)",  
    				"Treat something\nas different", 
    				"Taken over by an evil spirit",  
    				"Good people go there,\nafter death.", 
    				"Feeling worried\nabout uncertain outcome",  
    				"Ads(commercials) _________\nTV watching", 
    				"It is the best Medicine.", 
    				"Very serious",  
    				"Preconceived opinion", 
    				"Vanilla ________.",  
    				"This Game feels\n_____(uncomfortable)", 
    				"Spectacular views of\nmountain ______", 
    				"Be quick to\ndo something", 
    				"Ferocious aggressiveness", 
    				"Dropping or falling", 
    				"To persuade others\nto do something",  
    				"Daughter of your\nbrother or sister", 
    				"To trick someone else", 
    				"Including all required\nstuffs", 
    				"Sometimes, a poor man's\nfeeling towards rich people",
    				"One who conquers a place\nlike Alexander the great",
    				"Spelling does not\ndetermine ______",
    				"A practical idea is\noften ______.",
    		});
    	}
    	else if(levelID == 3)
    	{
    		// Level 3 hints; a literal double quote is written as \" inside the string, as in the
    		// index 16 hint for LICENSE.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Space devoid of air", 
    				"Strange or unconventional,\nlike spiderman", 
    				"One after the eleventh.\nTricky one", 
    				"To replace, for eg.\na new boss in place of old one", 
    				"police officer who is\njunior to a lieutenant",  
    				"someone dancing in\ntime with music",  
    				"Place to buy meals.\nbon appetit", 
    				"Chart showing dates,\nweeks, months of an year", 
    				"Person who writes a play", 
    				"something that happens", 
    				"you play this game _______\ni guess",  
    				"one who lives near you", 
    				"________ children\ndisobey often", 
    				"Very small in size", 
    				"Related to Middle Ages", 
    				"______ is required often for\nyour car's better health",  
    				"\"_____ & registration please.\"\npolice officer asked",  
    				"Time for enjoyment", 
    				"Charlie Chaplin was a\n______ Actor", 
    				"Every human being must\n______ knowledge.", 
    				"There's absolute _______ that\nthis game will make you better", 
    				"Your misspells might\n________ yourself", 
    				"Students must learn _______", 
    				"One who doesn't believe in god", 
    				"He takes photos as a pastime.\nHe is an _____ photographer.",
    		});
    	}
    	else if(levelID == 4)
    	{
    		// Level 4 hints, one per film word; each names or describes a film and leaves a blank
    		// where the word belongs in its title.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Frank Darabont's prison drama movie.\nShawshank ____",
    				"Spielberg's period drama movie\nrelated to holocaust- ____'s List",
    				"Movie by Robert Zemeckis, a drama\nabout man with low IQ - ______ Gump",
    				"First movie in the series which won\n17 oscar awards-LOTR:_____ of the ring",
    				"Oscar winning horror movie featuring\ncharacter Hannibal- ____ of the lambs",
    				"Christopher Nolan's Joker\n- The dark ______.",
    				"Dystopian political thriller whose\nmain character is V - V for _____.",
    				"David Fincher's controversial\ncult movie- ___ club",
    				"Movie about dreams and \nthe dreams within dreams",
    				"War drama set during the invasion\nof Normandy in WWII- ____ private ryan.",
    				"My name is Maximus Decimus\nMeridius - ________",
    				"Pixar's animated clown fish movie searching for his son - _____ Nemo",
    				"Pixar's movie about making\nenergy from scaring kids. - ____ inc",
    				"Movie that popularized Bullet Time\n- ____ Reloaded",
    				"Cameron's Scifi epic where humans\ncolonize moon called pandora.- _____",
    				"Marvel Superheroes assembled - The ____",
    				"Johny Depp as a Pirate - Pirates of the _____",
    				"Danny Boyle's movie about story of\nslum boy from Mumbai- ___ Millionaire",
    				"A french movie about street immigrant\nand a disabled nobleman - The ______",
    				"Famous Crime film by\nFrancis Ford Coppola - The ___", 
    		});
    	}
    	else if(levelID == 5)
    	{
    		// Level 5 hints contain typographic apostrophes and quote marks written directly as
    		// characters of the literal, unlike the escaped \" used in level 3.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"It's kind of fun to do\nthe _____. - Walt Disney",
    				"Procrastination is like a _____ card.\nIt's a lot of fun until you get the bill.",
    				"Dear Math, please grow up\nand solve your own ______.",
    				"______ I did nothing and today I'm\nfinishing what I did yesterday.",
    				"Always remember that you are\nabsolutely ______. Just like everyone else.",
    				"Get your facts first, then you\ncan ______ them as you please.",
    				"It's simple, if it ____,\nit's fat. - Arnold",
    				"What's another word\nfor _____? - Steven Wright",
    				"There are lots of people who\nmistake their ____ for their memory.",
    				"Do not worry about avoiding ____.\nAs you grow older it will avoid you.",
    				"If you want a ____,\nbuy a toaster.- Clint Eastwood",
    				"_________ is the fine art of remembering what\nyou hear but forgetting where you heard it.",
    				"A _______ is a group that keeps minutes\nand loses hours.",
    				"TV is ______ gum for\nthe eyes. - Frank Lloyd",
    				"Always borrow money from a ______.\nHe won’t expect it back.",
    				"A _____ man is one who makes\nmore money than his wife can spend.",
    				"Why do people say “no _____” right\nbefore they’re about to offend you?",
    				"A ____ is something you don’t need\nat a price you can’t resist.",
    				"If you steal from one author, it’s _____;\nif you steal from many, it’s research.",
    				"Some cause ______ wherever they go;\nothers, whenever they go.",
    		});
    	}
    	else if(levelID == 6)
    	{
    		// Level 6 hints state a record such as largest, highest or longest, each paired with
    		// the word at the same index, e.g. index 0 with JUPITER and index 7 with MONTBLANC.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Biggest planet of Solar System which is\n2.5 times the mass of all others",
    				"Largest country in the world\ncovering 1/8th of inhabited land area",
    				"Highest place on Earth, also\nknown as Sagarmatha in Nepal",
    				"Most abundant element\non Earth's atmosphere",
    				"Second largest ocean after\npacific ocean, covers 20% of earth",
    				"largest freshwater lake by area\nis lake ____ of United States",
    				"Largest river which flows\ninto south atlantic",
    				"Tallest peak in Europe, also\nhighest mountain in Alps",
    				"Tallest peak in africa, also\nthe highest free standing mountain",
    				"_____ sea is the largest lake, which\nis between USSR & IRAN",
    				"Second largest mountain K2(8611m)\nalso known as mount ___ austen",
    				"Largest desert which is\nalong north Africa spanning 9Mn sqkm",
    				"World's highest waterfall\nwith a height of 979m",
    				"Biggest Animal which weighs about\n130tons, 110ft long is Blue ____",
    				"Largest Snake in the world\nis the Common or Green ____",
    				"Largest Gulf, an ocean basin largely\nsurrounded by N.American Continent",
    				"Largest Bay, a large body of\nsaltwater in northeastern Canada",
    				"Largest Peninsula situated\nin north-east of africa",
    				"Largest Island, also called\nkalaatdlit Nunaat",
    				"Greatest plateau is the\n______ plateau",
    				"Longest Canal is the ____ canal",
    				"Largest Airport in the world is\nKing ____ airport in Saudi Arabia",
    				"Most populous city in the world",
    				"World's largest delta\nis the ___ delta",
    				"Largest and the smelliest flower\nmeasures almost 3.3ft",
    				"World's largest democracy\nis in _____",
    				"Longest wall, great wall of china\nwas built by emperor Qin Shi __",
    				"Biggest country of Europe",
    				"Biggest among countries\nof the american continents",
    				"World's deepest sea trench\nsituated at west pacific",
    				"The biggest fish in the\nworld, weighing about 21 tons",
    				"Second largest land mammal which\nweighs around 3.6 tons is white ____",
    				"Largest of flying birds\nis the Great ____ (20.9kg)",
    				"Bird with the longest beak\nis the Australian ____",
    				"Largest spider is the ____\nbird-eating spider found in S.America",
    		});
    	}
    	else if(levelID == 7)
    	{
    		// Level 7 hints; the texts for ANACONDA at index 16 and for BUSTARD and PELICAN at
    		// indexes 23 and 24 are the same as their level 6 hints.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Bird which incubate egg\non its feet is ___ penguin",
    				"Bird with longest wingspan\nwith span of 12 ft",
    				"Fastest bird with a\ndiving speed of 298kmph!!",
    				"Bird which can fly backwards",
    				"Bird which doesn't build\nits own nest",
    				"Biggest bird which weighs\nupto 156kg",
    				"Creature with colorless\nblood",
    				"Biggest cell is the\negg of the bird ____",
    				"Tallest living animal",
    				"Plant eating animals\nare called ____",
    				"Animal with it's tongue\nlonger than it's body",
    				"Which animal runs at\na speed of 70kmph?",
    				"largest lizard, found in\nIndonesian islands-___ dragon",
    				"Heaviest insect is the\n___ beetle found in Africa",
    				"Fish which is called\nby the name Man-Eater",
    				"Largest & heaviest reptile\nwhich weighs around 500kg",
    				"Largest Snake in the world\nis the Common or Green ____",
    				"Study of relation of animals &\nplants to surroundings",
    				"Study of animal behaviour",
    				"Study of eggs",
    				"Study of birds",
    				"Study of animal life",
    				"Feathers are made of ___ the same\nmaterial as our nails & hair",
    				"Largest of flying birds\nis the Great ____ (20.9kg)",
    				"Bird with the longest beak\nis the Australian ____",
    		});
    	}
    	else if(levelID == 8)
    	{
    		// Level 8 hints, mostly about a first achievement, each paired with the word at the
    		// same index; index 13 pairs with EDISON.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"World's first known lighthouse\nis the Pharos of ____ in Egypt",
    				"First artificial satellite was Russia's\n____ which weighs 83kg",
    				"First man in space is USSR's\nYuri ___ in 1961",
    				"First woman in space was\n____ Tereskova in 1963",
    				"First president of\nUSA was George ______",
    				"First Prime minister of\nIndia was pandit ___ nehru",
    				"First person to sail\naround the world",
    				"First men to climb everest\nwas _____ & Hillary",
    				"___ is the first person to\nreach South Pole(Antarctica) in 1911",
    				"____ Peary became first person\nto reach north pole(arctic) in 1912",
    				"First woman to reach\nsouth pole was ____Mikkelsen",
    				"First woman to reach north pole was fran ___",
    				"First woman president of\nUN general assembly is Vijaya ___ pandit",
    				"Who first used the word\nhello on telephone",
    				"The first olympics was held\nin ____, greece",
    				"In which place in India, the first\nAsian games was held",
    				"First world cup football was\nheld and won by ____",
    				"First human to land\non the moon was Neil ___",
    				"____ Diesel Invented the\nDiesel Engine ",
    				"First flight in the world\nwas done by ____ brothers",
    				"____ invented the\nprinciple of lever",
    				"Alexander __ first \ndiscovered penicillin",
    				"First shuttle to go\nin space",
    				"First European to reach\nChina was ___ Polo",
    				"First European to attack\nIndia was ____, The Great",
    		});
    	}
    	else if(levelID == 9)
    	{
    		// Level 9 hints; indexes 3 and 4 both answer ENZYMES, and the numbers asked for at
    		// indexes 5 and 34 are spelt out in the word list as TWENTY and SEVEN.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Heart is made up of\n_____ muscles",
    				"Part of the brain that\ncontrols motor function is ___ cortex",
    				"Scientific name of\nhuman being",
    				"Liver produces largest\nquantities of ____",
    				"Substances that regulate\nchemical action in body",
    				"Number of chromosomes\nin human cell is ___ three",
    				"Largest muscle is the buttock\nmuscle called as gluteus __",
    				"____ carries messages from\nbrain to parts of body",
    				"Centre inside heart which\ninduces heartbeats",
    				"what gives the blood\n the Red color",
    				"Major component of bones\nand teeth is calcium ____",
    				"To a patient suffering from\nkidney trouble ____ is used",
    				"Main function of intestine\nis absorption of ____",
    				"_____ stops the growth\nof germs",
    				"_____ destroys the\ngerms completely",
    				"Eye defect, when close objects can\nbe seen clearly, not long ones",
    				"____ is needed for the repair\nof body tissues",
    				"Element essential for function\nof thyroid hormones",
    				"Microscopic study of\nnormal tissues of body",
    				"The other name for\nred blood cells",
    				"Scientist who studied blood\ncirculation was william ___",
    				"_____ freud devised\npsycho analysis",
    				"The disease P_____ affects\nLungs",
    				"Diabetes affects _____",
    				"_____ is a disease affecting\nBlood",
    				"______ is a disease\naffecting thyroid gland",
    				"Science dealing with study\nof human body(& others)",
    				"Study of blood and\nlymph vessels",
    				"Science dealing with\nphenomena of heredity",
    				"Science of health and\npreservation",
    				"Study of sleep",
    				"Study of muscles",
    				"Study of diseases",
    				"Study of human and\nanimal behaviour",
    				"Volume of blood in normal\nbody is about ___ litres",
    				"Largest part of brain, which is\nconcerned with higher brain functions",
    				"Biggest organ in the Body",
    				"Asthma affects _____ muscles",
    				"_____ is a disease\naffecting throat",
    				"chicken pox is caused\nby ____ virus",
    				"AIDS: Acute Immuno\n____ Syndrome",
    				"Malaria is caused by bite\nof infected _____ mosquitos",
    				"deficiency of vitamin D\ncauses ___",
    				"Vitamin K helps in _____\nthe bleeds",
    				"Most of the human\nbody is made up of __",
    		});
    	}
    	else if(levelID == 10)
    	{
    		// Level 10 hints are sentences with a blank for the word; at index 17 the blank is
    		// followed by "ed", so the blank itself stands for PERPLEX.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Pollution is a ______ problem\nwe face today.",
    				"A snail is a _____ creature.",
    				"Mentally ill people are often\nkept here",
    				"Humiliating someone before\nothers is very _____",
    				"Glass utensils are ______. So\nhandle it with care.",
    				"Detective cases often starts\nwith ____ assumptions.",
    				"Due to customers rush,  business was\nvery _____ today.",
    				"Food for thought. This phrase is \ncalled a ______.",
    				"Weekends are days of _____ \nfor working people.",
    				"Students often make ____ excuses\nto skip classes.",
    				"Museum is the place where\n_____ objects are kept.",
    				"A kidnapper _____ a child\nto ask for ransom.",
    				"Jokers in circus do a lot\nof ____ to attrack audience.",
    				"Doing same things everyday\ncan become _____.",
    				"When you’re ______ nothing can\ncrush your will to succeed",
    				"I couldn't understand that painting.\nIts too _____.",
    				"Battle drums are used in ancient\ntimes to increase soldier's ____.",
    				"Scientists are _______ed by the\ncomplex nature of brain.",
    				"How you ____ things around you\ncan influence your character.",
    				"Some people are very _____\nin their decision.",
    		});
    	}
    	else if(levelID == 11)
    	{
    		// Level 11 hints, one sentence per word with the word's place blanked, e.g. index 10
    		// for COLLEAGUE.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"The bridegroom looks ______.",
    				"Some people are very _____, while\nothers are messy.",
    				"Fat people are often ______\nabout getting slim.",
    				"Little kids are _____ against parents\nwhen they need something.",
    				"Person caring too much about\nperfecting something is a _______.",
    				"He is ____ in his decision to move\nforward and not to go back.",
    				"Sometimes some ____ tells us what\nwe're going to do is right or wrong.",
    				"Scientists are _____ people who\ndecipher things from observations",
    				"Soldiers are ____ people who\nfight for their country",
    				"Strong minded people are ____\nagainst negative comments at them",
    				"The person you work with\nis called your _____",
    				"Wet and sweaty socks emits\na kind of ___ smell.",
    				"First born baby was a ____\nfor his parents",
    				"Scientist received a ____ for\nhis outstanding contributions.",
    				"Some people have a strong ___\ntowards slimy insects.",
    				"Old DOS operating system is\nnow considered ____.",
    				"Grandfather was always been a\nfigure of ___ in our family",
    				"People ran into the accident scene\nlike a ____ of flies.",
    				"Green circle on food products\nindicates it is fully ______.",
    				"Each group was assigned to places\nand was ____ to assigned places.",
    		});
    	}
    	else if(levelID == 12)
    	{
    		// Level 12 hints contain no "\n", so each stays a single line wherever it is shown,
    		// unlike most earlier levels.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"______ introduced theory of epicycles which governs planetary motion.",
    				"Benjamin ______ invented the Lightning Conductor.",
    				"Principia ____ is the book by Newton that defines laws of motion.",
    				"Light Bends when entering water. This phenomenon is called _____",
    				"Splitting of light to Rainbow colors is called __",
    				"LASER : Light Amplification by _____ Emission of Radiation.",
    				"Light pass through Fibre Optic cables through Total Internal ____",
    				"Sky looks blue from Earth due to light’s ______",
    				"Heat is transferred through 3 methods. Conduction, Convection & _____",
    				"Daniel ______ first used mercury in thermometer. (also a Unit)",
    				"Type of Electric Current we get at Home is AC or _____ current.",
    				"The metal which has the highest current conductivity is ___",
    				"Periodic table of elements was designed by Dmitri ____",
    				"Heisenberg's ____ principle: can't find speed & position at the same time",
    				"______ fusion is the source of Sun's energy",
    				"In space vehicle _____-1 Yuri Gagarin reached space for first time",
    				"Cosmonauts for Russian space travellers, for Americans it's ____",
    				"Reflection on roads on a hot day phenomenon is called ____",
    				"Night Vision cameras uses _____ rays, based on object's heat",
    				"Maglev trains means Magnetically ____ train.",
    				"GPS - Global ______ System, used for satellite maps",
    				"Person who studies the matter of Earth is called a ______",
    		});
    	}
    	else if(levelID == 13)
    	{
    		// Level 13 hints are also single lines; several repeat facts from the level 7 and
    		// level 9 hints for the same words, such as EMPEROR and DIALYSIS.
    		tempWordHintsArray = new Array<String>(new String[]{
    				"Group of cells makes up to form ______s",
    				"Mechanism by which creatures absorb energy is called ______",
    				"Plants _____ light to get energy through photosynthesis",
    				"Evolution of species is proposed by Charles _____",
    				"Glucose is stored in living beings in the form of _____",
    				"PH value denotes _____ of a liquid",
    				"Prehistoric living things are learned through it’s ____",
    				"Oldest living thing on earth is _____",
    				"Malaria is transferred through female ____ mosquitos",
    				"Thyroid gland produces _____ hormone",
    				"_____ is used for patient suffering from kidney problems.",
    				"Most insects find their mates through ____ chemicals",
    				"_____ is an important extinct reptile",
    				"Bird which incubates egg on it’s feet is the ____ Penguin",
    				"Animal which is fastest on foot is the _____",
    				"The animal which has a tongue longer than it’s body.",
    				"Aquatic animal with most developed intelligence is the ______",
    				"Flowering plants are generally called ______",
    				"____ is a creature with complete metamorphosis",
    				"The fish that is called man eaters is the _____",
    		});
    	}
    	
    	// Returns the freshly built hint list, or null when levelID matched none of the fourteen
    	// branches.
    	return tempWordHintsArray;
    }//End of getWordHintsArray()
   
}
